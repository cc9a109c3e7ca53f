package com.t20000.lvji.util;

import java.util.Random;

/** Random sample names for MockUtil's fake objects. */
public class FakeUtil {
    private static final Random RANDOM = new Random();
    private static final String[] SURNAMES = {"王", "李", "张", "刘", "陈", "杨", "赵", "黄", "周", "吴"};
    private static final String[] GIVEN = {"伟", "芳", "娜", "敏", "静", "丽", "强", "磊", "洋", "勇", "艳", "杰"};
    private static final String[] PLACES = {"西湖", "黄山", "泰山", "故宫", "长城", "九寨沟", "鼓浪屿", "漓江", "兵马俑", "布达拉宫"};
    private static final String[] PARTS = {"景区", "风景区", "博物馆", "公园", "古镇"};

    public static String getRandomName() {
        return pick(SURNAMES) + pick(GIVEN) + (RANDOM.nextBoolean() ? pick(GIVEN) : "");
    }

    public static String getRandomScenicName() {
        return pick(PLACES) + pick(PARTS);
    }

    private static String pick(String[] values) {
        return values[RANDOM.nextInt(values.length)];
    }
}
