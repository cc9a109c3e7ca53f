/*
 * Static helpers shared across the app: regex checks for URLs, mobile numbers and several kinds of
 * activation code, pulling such a code out of an SMS body, number parsing that falls back to zero,
 * and formatting of ages, times and distances. It also converts between short sample arrays and
 * bytes, and opens an installed map app or a web map for a coordinate. Apart from the precompiled
 * patterns the methods hold no state, so they can be called in any order. goToMap is the only
 * caller of the private showMap.
 */
package com.t20000.lvji.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.t20000.lvji.R;
import com.t20000.lvji.base.util.LogUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Func {
    /**
     * Matches the whole string: a scheme of letters only, then dot-separated labels of word
     * characters joined by single hyphens, and optionally a ? followed by whitespace. Any slash,
     * path or port after the host makes the match fail.
     */
    public static final Pattern url = Pattern.compile("^[a-zA-Z]+://(\\w+(-\\w+)*)(\\.(\\w+(-\\w+)*))*(\\?\\s*)?$");
    /**
     * Exactly eleven digits: a leading 1, a second and third digit from the listed pairs, then
     * eight more digits.
     */
    public static final Pattern mobiler = Pattern.compile("^1(3[0-9]|4[57]|5[0-35-9]|6[0-9]|7[0135678]|8[0-9]|9[0-9])\\d{8}$");
    public static final Pattern scenicCodeAuth = Pattern.compile("^\\d{8,}$");//景区码激活码验证
    public static final Pattern areaCodeAuth = Pattern.compile("^(QY){1,}\\w+$");//区域码激活码验证
    public static final Pattern vipCodeAuth = Pattern.compile("^[A-Za-z]{3,}\\d{10,}$");//VIP激活码验证
    public static final Pattern cityCodeAuth = Pattern.compile("^(CS){1,}\\w+$");//城市码激活码验证
    /**
     * Finds one of three keyword phrases, then lazily the nearest code after it. The earliest
     * position where any code form fits wins. At that position the forms are tried in order: city,
     * VIP, area, then a plain run of eight or more digits.
     */
    public static final Pattern codeSmsPattern = Pattern.compile("(取票凭证码|授权码|激活码).*?(((CS){1,}\\w+)|([A-Za-z]{3,}\\d{10,})|((QY){1,}\\w+)|(\\d{8,}))");

    public static boolean isUrl(String urlStr) {
        // Null, empty or whitespace-only input is rejected before matching. Other input is matched
        // untrimmed, so surrounding spaces make it fail.
        if (urlStr == null || urlStr.trim().length() == 0) {
            return false;
        }
        Matcher matcher = url.matcher(urlStr);
        return matcher.matches();
    }

    public static boolean isMobileNO(String mobiles) {
        if (mobiles == null || mobiles.trim().length() == 0) {
            return false;
        }
        Matcher m = mobiler.matcher(mobiles);
        return m.matches();
    }

    /**
     * 判断是否是景区码
     */
    public static boolean isScenicAuthCode(String code) {
        if (code == null || code.trim().length() == 0) {
            return false;
        }
        Matcher matcher = scenicCodeAuth.matcher(code);
        return matcher.matches();
    }

    /**
     * 判断是否是区域码
     */
    public static boolean isAreaAuthCode(String code) {
        if (code == null || code.trim().length() == 0) {
            return false;
        }
        Matcher matcher = areaCodeAuth.matcher(code);
        // The code must also be longer than three characters, have a digit as its third character
        // and end in three letters. For example QY1ABC passes, but QYQY1ABC fails because its
        // third character is Q.
        if (matcher.matches() && code.length() > 3 &&
                //判断第三个字符是否为数字
                Pattern.compile("\\d").matcher(String.valueOf(code.charAt(2))).matches() &&
                //判断末尾3位是否为字母
                Pattern.compile("[A-Z a-z]{3,}").matcher(code.substring(code.length() - 3)).matches()) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是VIP激活码
     */
    public static boolean isVipActivateCode(String code) {
        if (code == null || code.trim().length() == 0) {
            return false;
        }
        Matcher matcher = vipCodeAuth.matcher(code);
        //符合长度、第三位是字符
        return matcher.matches() && code.length() > 3 && Character.isLetter(code.charAt(2));

    }

    /**
     * 判断是否是城市激活码
     */
    public static boolean isCityActivateCode(String code) {
        if (code == null || code.trim().length() == 0) {
            return false;
        }
        Matcher matcher = cityCodeAuth.matcher(code);
        return matcher.matches();
    }

    /**
     * 验证短信中是否包含获取码，
     *
     * @param smsBody
     * @return code
     */
    public static String getAuthCodeFromSms(String smsBody) {
        if (TextUtils.isEmpty(smsBody)) {
            return null;
        }
        Matcher matcher = codeSmsPattern.matcher(smsBody);
        if (matcher.find()) {
            LogUtil.d("短信匹配成功...");
            // The pattern defines eight groups, so group 2 always exists after a match. Group 2
            // holds only the code, without the keyword or the text in between.
            int count = matcher.groupCount();
            if (count >= 2) {
                return matcher.group(2);
            }
        }
        return null;
    }


    /**
     * Any parse failure, including null input, returns 0, so a bad string cannot be told apart
     * from a real zero.
     */
    public static double toDouble(String input) {
        try {
            return Double.parseDouble(input);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLong(String input) {
        try {
            return Long.parseLong(input);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int toInt(String input) {
        int i = 0;
        try {
            i = Integer.parseInt(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /*
      补足位数*/
    public static String formatToTwo(int i) {
        // Any value below 10, negatives included, gets one leading zero: 7 becomes 07 and -5
        // becomes 0-5.
        if (i < 10) {
            return "0" + i;
        } else {
            return i + "";
        }
    }

    /**
     * Parses a yyyy-MM-dd string and returns the completed years up to today as text. Unparsable
     * or null input prints the exception and returns an empty string.
     */
    public static String getAge(String birthdayString) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = formatter.parse(birthdayString);
            Calendar cal = Calendar.getInstance();
            if (cal.before(date)) {
                return "0";
            }
            //此日期为至今
            int nowYear = cal.get(Calendar.YEAR);
            int nowMonth = cal.get(Calendar.MONTH);
            int nowDay = cal.get(Calendar.DAY_OF_MONTH);
            //设置生日的日期，便于取年月日
            cal.setTime(date);
            int birthYear = cal.get(Calendar.YEAR);
            int birthMonth = cal.get(Calendar.MONTH);
            int birthDay = cal.get(Calendar.DAY_OF_MONTH);
            //计算年龄
            int year = nowYear - birthYear;
            if (nowMonth > birthMonth) {
                //当前月大于出生月，已过生日
            } else if (nowMonth == birthMonth) {
                if (nowDay < birthDay) {
                    year--;
                }
            } else {
                year--;
            }
            // A birthday after today leaves a negative count, which is reported as 0.
            return year < 0 ? "0" + "" : year + "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void goToMap(final Activity activity, final double lat, final double lon, final String title, final String address) {
        Uri uri = Uri.parse("geo:" + lat + "," + lon);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = activity.getPackageManager();
        // 查询匹配Intent的activity
        final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean isInstallMap = (resolveInfos.size() > 0);
        if (isInstallMap) {
            // 转换List为CharSequence[]
            CharSequence[] temp = new CharSequence[resolveInfos.size()];
            for (int i = 0; i < resolveInfos.size(); i++) {
                temp[i] = resolveInfos.get(i).loadLabel(packageManager).toString();
            }
            if (temp.length == 1) {
                showMap(resolveInfos.get(0).activityInfo.packageName, activity, title, lat, lon, address, intent);
            } else {
                new AlertDialog.Builder(activity).setTitle("请选择地图查看").setItems(temp, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showMap(resolveInfos.get(which).activityInfo.packageName, activity, title, lat, lon, address, intent);
                    }
                }).create().show();

            }
        } else {
            // When no app handles the geo URI, a map web page opens in the browser instead.
            // Latitude and longitude are shifted by the same fixed offsets used for the second
            // package in showMap.
            Uri webUri = Uri.parse("http://api.map.baidu.com/marker?location=" + (lat + 0.006) + "," + (lon + 0.0065) + "&title=" + title + "&content=" + address + "&output=html");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
            activity.startActivity(webIntent); // 启动调用
        }
    }

    /**
     * Three specific package names each get their own route URI, built from the title and
     * coordinates and pinned to that package. Any other chosen package gets the original geo
     * intent, limited to that package.
     */
    private static void showMap(String packName, Activity activity, String title, double lat, double lon, String address, Intent intent) {
        if ("com.autonavi.minimap".equals(packName)) {
            Intent mapIntent = new Intent();
            mapIntent.setAction("android.intent.action.VIEW");
            mapIntent.addCategory("android.intent.category.DEFAULT");
            String name = activity.getResources().getString(R.string.app_name);
            mapIntent.setData(Uri.parse("amapuri://route/plan/?sourceApplication=" + name + "&dname=" + title + "&dlat=" + lat + "&dlon=" + lon + "&dev=0"));
            mapIntent.setPackage(packName);
            activity.startActivity(mapIntent);
        } else if ("com.baidu.BaiduMap".equals(packName)) {
            Intent mapIntent = new Intent();
            // Only this package receives coordinates shifted by fixed offsets; the other two get
            // them unchanged.
            mapIntent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + (lat + 0.006) + "," + (lon + 0.0065) + "|name:" + title));
            mapIntent.setPackage(packName);
            activity.startActivity(mapIntent);
        } else if ("com.tencent.map".equals(packName)) {
            Intent mapIntent = new Intent();
            mapIntent.setData(Uri.parse("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=" + title + "&tocoord=" + lat + "," + lon + "&referer=YOUR_QQMAP_KEY"));
            mapIntent.setPackage(packName);
            activity.startActivity(mapIntent);
        } else {
            intent.setPackage(packName);
            activity.startActivity(intent); // 启动调用
        }
    }

    public static String getNow() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static float toFloat(String s) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 使用正则表达式获取网址的域名
    public static String getDomainForUrl(String url) {
        if (url == null) {
            return null;
        }
        String host = null;
        try {
            Pattern p = Pattern.compile("(?<=://|\\.)[^.]*?\\.(com|cn|net|org|biz|info|cc|tv)(?![\\w-])", Pattern.CASE_INSENSITIVE);
            Matcher matcher = p.matcher(url);
            if (matcher.find()) {
                host = matcher.group();
                LogUtil.d("抓取的主域名:::" + host);
                return "www." + host;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * android short to byte array
     *
     * @param s           short
     * @param isBigEndian args
     * @return byte[]
     */
    public static byte[] getByteBuffer(short[] s, boolean isBigEndian) {
        return getByteBuffer(s, s.length, isBigEndian);
    }

    /**
     * Packs up to len shorts into two bytes each; a len larger than the array is capped at its
     * length. For 0x1234, big-endian gives 0x12, 0x34 and little-endian gives 0x34, 0x12.
     */
    public static byte[] getByteBuffer(short[] s, int len, boolean isBigEndian) {
        byte[] buf = null;
        int bufferSize = s.length;
        int bufLen = len;
        if (bufLen > bufferSize) {
            bufLen = bufferSize;
        }
        buf = new byte[bufLen * 2];

        int i = 0, j = 0;
        while (i < bufLen) {
            if (isBigEndian) {
                buf[j + 1] = (byte) (s[i] & 255);
                buf[j] = (byte) ((short) (s[i] >> 8) & 255); // & 255防止高8位擴展
            } else {
                buf[j] = (byte) (s[i] & 255);
                buf[j + 1] = (byte) ((short) (s[i] >> 8) & 255);
            }
            ++i;
            j += 2;
        }
        return buf;
    }

    /**
     * Decodes two 16-bit samples from four bytes and returns their weighted sum. The float is
     * truncated toward zero. A sum outside the short range wraps through the int-to-short
     * narrowing instead of clamping.
     */
    public static short weightShort(byte b1, byte b2, byte b3, byte b4,
                                    float w1, float w2, boolean isBigEndian) {
        short p1 = getShort(b1, b2, isBigEndian);
        short p2 = getShort(b3, b4, isBigEndian);
        return (short) (p1 * w1 + p2 * w2);
    }

    /**
     * Masking with 0xFF stops sign extension, and the compound operators narrow back to short
     * after each step. So big-endian 0xFF, 0x00 gives -256.
     */
    public static short getShort(byte b1, byte b2, boolean isBigEndian) {
        short s = 0;
        if (isBigEndian) {
            s |= b1 & 0x00FF;
            s <<= 8;
            s |= b2 & 0x00FF;

        } else {
            s |= b2 & 0x00FF;
            s <<= 8;
            s |= b1 & 0x00FF;
        }

        return s;
    }

    /**
     * 垃圾回收
     */
    public static void gc() {
        // These calls only ask the runtime to collect and finalize; nothing guarantees memory is
        // freed when this returns.
        System.gc();
        System.runFinalization();
        System.gc();
    }


    /**
     * 根据经纬度计算出子景区距离
     */
    public static String createSubScenicDistance(LatLng current, LatLng scenic) {
        if (scenic == null) {
            return "";
        }
        if (current == null) {
            return "";
        }
        // The straight-line distance in metres is truncated to an int. 999 shows as 999m, and 2340
        // as 2.3km with one decimal.
        int distance = (int) AMapUtils.calculateLineDistance(current, scenic);
        String result;
        if (distance >= 1000) {
            DecimalFormat df = new DecimalFormat("0.0");
            result = df.format((distance * 1.0 / 1000)) + "km";
        } else {
            result = distance + "m";
        }
        return result;
    }

    /**
     * Reverses createSubScenicDistance: 2.3km gives about 2300 and 12m gives 12. An empty or null
     * string gives Double.MAX_VALUE, and text that fails to parse after the unit is removed gives
     * 0.
     */
    public static Double parseDistance(String str) {
        if (TextUtils.isEmpty(str)) {
            return Double.MAX_VALUE;
        }
        if (str.contains("km")) { //判断是否包含km
            return Func.toDouble(str.replace("km", "")) * 1000;
        } else {
            return Func.toDouble(str.replace("m", ""));
        }

    }


    /**
     * Formats milliseconds as mm:ss, with an unpadded hour prefix only when at least one hour
     * remains. For example, 3725400 rounds to 3725 seconds and prints 1:02:05.
     */
    public static String formatTime(int remain) {
        String result;
        int min, sec, hour;
        sec = 0;
        min = 0;
        hour = 0;
        if (remain >= 1000) {
            sec = Math.round(remain * 1F / 1000);
            if (sec >= 60) {
                min = (int) Math.floor(sec * 1F / 60);
                sec = sec % 60;
                if (min >= 60) {
                    hour = (int) Math.floor(min * 1F / 60);
                    min = min % 60;
                }
            }
        } else {
            // Below one second, anything over 500 ms shows 00:01. Anything else, including
            // negative input, shows 00:00.
            if (remain > 500) {
                sec = 1;
            }
        }
        result = (hour > 0 ? (hour + ":") : "") +
                (min < 10 ? ("0" + min + ":") : (min + ":")) +
                (sec < 10 ? ("0" + sec) : (sec + ""));
        return result;

    }
}
