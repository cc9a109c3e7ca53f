// Replacement for TinyPinyin's Chinese city lexicon: city names whose usual character readings are wrong.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CnCityDict implements PinyinDict {
    private static final String[] WORDS = {
            "重庆", "CHONG QING", "成都", "CHENG DU", "长沙", "CHANG SHA", "长春", "CHANG CHUN", "长治", "CHANG ZHI",
            "长白", "CHANG BAI", "长汀", "CHANG TING", "长乐", "CHANG LE", "厦门", "XIA MEN", "蚌埠", "BENG BU",
            "六安", "LU AN", "番禺", "PAN YU", "都江堰", "DU JIANG YAN", "乐清", "YUE QING", "乐亭", "LAO TING",
            "铅山", "YAN SHAN", "莘县", "SHEN XIAN", "东阿", "DONG E", "单县", "SHAN XIAN", "泌阳", "BI YANG",
            "涡阳", "GUO YANG", "犍为", "QIAN WEI", "黄陂", "HUANG PI"};
    private static CnCityDict instance;
    private final Map<String, String[]> map = new HashMap<>();

    private CnCityDict() {
        for (int i = 0; i < WORDS.length; i += 2) {
            map.put(WORDS[i], WORDS[i + 1].split(" "));
        }
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Set<String> words() {
        return map.keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return map.get(word);
    }
}
