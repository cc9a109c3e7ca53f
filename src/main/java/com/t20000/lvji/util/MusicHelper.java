/*
 * Stores the chosen language and style ids for scenic spots, for indoor spots within them and for
 * areas as app properties, one key per id. The getters return an empty string when nothing is
 * stored.
 */
package com.t20000.lvji.util;

import com.t20000.lvji.AppContext;

public class MusicHelper {

    private MusicHelper() {

    }

    /**
     * Holder class: the JVM creates the single instance on the first getInstance call.
     */
    private static class Singleton {
        private static final MusicHelper instance = new MusicHelper();
    }

    public static MusicHelper getInstance() {
        return Singleton.instance;
    }


    /**
     * The key is "lanId_" plus the id, e.g. scenic 12 reads "lanId_12".
     */
    public String getScenicLanId(String scenicId) {
        return AppContext.getProperty("lanId_" + scenicId, "");
    }

    public void setScenicLanId(String scenicId, String lanId) {
        AppContext.setProperty("lanId_" + scenicId, lanId);
    }

    public String getScenicStyleId(String scenicId) {
        return AppContext.getProperty("styleId_" + scenicId, "");
    }

    public void setScenicStyleId(String scenicId, String styleId) {
        AppContext.setProperty("styleId_" + scenicId, styleId);
    }

    /**
     * Indoor keys append an underscore and the indoor id: scenic 12 with indoor 3 gives
     * "lanId_12_3", so each indoor spot keeps its own choice apart from its scenic spot.
     */
    public String getIndoorScenicLanId(String scenicId, String indoorId) {
        return AppContext.getProperty("lanId_" + scenicId + "_" + indoorId, "");
    }

    public void setIndoorScenicLanId(String scenicId, String indoorId, String lanId) {
        AppContext.setProperty("lanId_"  + scenicId + "_" + indoorId, lanId);
    }

    public String getIndoorScenicStyleId(String scenicId, String indoorId) {
        return AppContext.getProperty("styleId_" + scenicId + "_" + indoorId, "");
    }

    public void setIndoorScenicStyleId(String scenicId, String indoorId, String styleId) {
        AppContext.setProperty("styleId_"  + scenicId + "_" + indoorId, styleId);
    }

    /**
     * Areas use their own prefixes, "areaLanId_" and "areaStyleId_", so an area whose id equals a
     * scenic id does not share that scenic spot's setting.
     */
    public String getAreaLanId(String areaId) {
        return AppContext.getProperty("areaLanId_" + areaId, "");
    }

    public void setAreaLanId(String areaId, String lanId) {
        AppContext.setProperty("areaLanId_" + areaId, lanId);
    }

    public String getAreaStyleId(String areaId) {
        return AppContext.getProperty("areaStyleId_" + areaId, "");
    }

    public void setAreaStyleId(String areaId, String styleId) {
        AppContext.setProperty("areaStyleId_" + areaId, styleId);
    }

}
