/*
 * Walks freshly loaded detail trees (scenic, indoor, area map and child-scenic lists). It stamps
 * nodes with a play ID built from the ids along their path, and most also get a reference back to
 * the root detail. Each tree method calls register() on the root content before visiting its
 * lists. Null lists and null elements are skipped rather than failing. Segments are joined with
 * "&", so a node reached under a different parent or prefix gets a different ID. The overloads
 * taking an areaId prefix every ID with "Area" plus that id.
 */
package com.t20000.lvji.util;

import android.text.TextUtils;

import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ChildScenicDetail;
import com.t20000.lvji.bean.IndoorChildScenicDetail;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.NearService;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;

import java.util.ArrayList;

public class DetailGenerator {

    /**
     * Example: content id 5 gives root "Scenic5". Sub scenic 7 gives "Scenic5&SubScenic7", and sub
     * scenic 9 inside group 3 gives "Scenic5&SubScenicGroup3&SubScenic9". Does nothing when the
     * detail or its content is null.
     */
    public static void generateScenicDetail(ScenicDetail scenicDetail){
        if(scenicDetail!=null&&scenicDetail.getContent()!=null){
            scenicDetail.setPlayId("Scenic"+scenicDetail.getContent().getId());
            // Runs before any child is stamped. Calling this method again on the same object calls
            // register() again.
            scenicDetail.getContent().register();

            ArrayList<SubScenic> subScenics = scenicDetail.getContent().getSubScenics();
            if(subScenics!=null){
                for(int j=0;j<subScenics.size();j++){
                    SubScenic subScenic = subScenics.get(j);
                    if(subScenic!=null){
                        subScenic.setPlayId("Scenic"+scenicDetail.getContent().getId()+"&SubScenic"+subScenic.getId());
                        subScenic.setScenicDetail(scenicDetail);
                    }
                }

            }
            // Groups get both an ID and the back-reference. Their inner sub scenics then carry the
            // group id in their path.
            ArrayList<SubScenicGroup> subScenicGroups = scenicDetail.getContent().getSubScenicGroups();

            if(subScenicGroups!=null){
                for(int j=0;j<subScenicGroups.size();j++){
                    SubScenicGroup subScenicGroup = subScenicGroups.get(j);
                    if(subScenicGroup!=null){
                        subScenicGroup.setPlayId("Scenic"+scenicDetail.getContent().getId()+"&SubScenicGroup"+subScenicGroup.getId());
                        subScenicGroup.setScenicDetail(scenicDetail);
                        // A sub scenic with the same id listed directly and inside a group gets a
                        // different play ID in each place.
                        ArrayList<SubScenic> groupSubScenics = subScenicGroup.getSubScenics();
                        if(groupSubScenics!=null){
                            for(int k=0;k<groupSubScenics.size();k++){
                                SubScenic groupSubScenic = groupSubScenics.get(k);
                                if(groupSubScenic!=null){
                                    groupSubScenic.setPlayId("Scenic"+scenicDetail.getContent().getId()+"&SubScenicGroup"+subScenicGroup.getId()+"&SubScenic"+groupSubScenic.getId());
                                    groupSubScenic.setScenicDetail(scenicDetail);
                                }
                            }
                        }
                    }
                }
            }
            // Both near-service lists only get the back-reference; no play ID is set for them.
            ArrayList<NearService> aliNearServices = scenicDetail.getContent().getAliNearServices();
            if(aliNearServices!=null){
                for(int j=0;j<aliNearServices.size();j++){
                    NearService nearService = aliNearServices.get(j);
                    if(nearService!=null){
                        nearService.setScenicDetail(scenicDetail);
                    }

                }
            }
            ArrayList<NearService> nearServices = scenicDetail.getContent().getNearServices();
            if(nearServices!=null){
                for(int j=0;j<nearServices.size();j++){
                    NearService nearService = nearServices.get(j);
                    if(nearService!=null){
                        nearService.setScenicDetail(scenicDetail);
                    }

                }
            }

        }
    }
    /**
     * Same walk as the one-argument overload, with every ID prefixed. For example, areaId 2 and
     * content id 5 give "Area2&Scenic5" and "Area2&Scenic5&SubScenic7". A null areaId is
     * concatenated as the text "null".
     */
    public static void generateScenicDetail(String areaId, ScenicDetail scenicDetail){
        if(scenicDetail!=null&&scenicDetail.getContent()!=null){
            scenicDetail.setPlayId("Area"+areaId+"&Scenic"+scenicDetail.getContent().getId());
            scenicDetail.getContent().register();

            ArrayList<SubScenic> subScenics = scenicDetail.getContent().getSubScenics();
            if(subScenics!=null){
                for(int j=0;j<subScenics.size();j++){
                    SubScenic subScenic = subScenics.get(j);
                    if(subScenic!=null){
                        subScenic.setPlayId("Area"+areaId+"&Scenic"+scenicDetail.getContent().getId()+"&SubScenic"+subScenic.getId());
                        subScenic.setScenicDetail(scenicDetail);
                    }
                }

            }
            // Group and grouped sub-scenic IDs follow the same prefixed scheme, e.g.
            // "Area2&Scenic5&SubScenicGroup3&SubScenic9".
            ArrayList<SubScenicGroup> subScenicGroups = scenicDetail.getContent().getSubScenicGroups();

            if(subScenicGroups!=null){
                for(int j=0;j<subScenicGroups.size();j++){
                    SubScenicGroup subScenicGroup = subScenicGroups.get(j);
                    if(subScenicGroup!=null){
                        subScenicGroup.setPlayId("Area"+areaId+"&Scenic"+scenicDetail.getContent().getId()+"&SubScenicGroup"+subScenicGroup.getId());
                        subScenicGroup.setScenicDetail(scenicDetail);
                        ArrayList<SubScenic> groupSubScenics = subScenicGroup.getSubScenics();
                        if(groupSubScenics!=null){
                            for(int k=0;k<groupSubScenics.size();k++){
                                SubScenic groupSubScenic = groupSubScenics.get(k);
                                if(groupSubScenic!=null){
                                    groupSubScenic.setPlayId("Area"+areaId+"&Scenic"+scenicDetail.getContent().getId()+"&SubScenicGroup"+subScenicGroup.getId()+"&SubScenic"+groupSubScenic.getId());
                                    groupSubScenic.setScenicDetail(scenicDetail);
                                }
                            }
                        }
                    }
                }
            }
            ArrayList<NearService> aliNearServices = scenicDetail.getContent().getAliNearServices();
            if(aliNearServices!=null){
                for(int j=0;j<aliNearServices.size();j++){
                    NearService nearService = aliNearServices.get(j);
                    if(nearService!=null){
                        nearService.setScenicDetail(scenicDetail);
                    }

                }
            }
            ArrayList<NearService> nearServices = scenicDetail.getContent().getNearServices();
            if(nearServices!=null){
                for(int j=0;j<nearServices.size();j++){
                    NearService nearService = nearServices.get(j);
                    if(nearService!=null){
                        nearService.setScenicDetail(scenicDetail);
                    }

                }
            }

        }
    }
    /**
     * Registers and walks only when the area list is non-null; content with no area list is not
     * even registered. IDs take the scenic id, indoor id and area id from the path. For example,
     * scenic 5, indoor 8, area 2 and indoor scenic 11 give "Scenic5&Indoor8&Area2&SubScenic11".
     */
    public static void generateIndoorDetail(IndoorDetail indoorDetail){
        if(indoorDetail!=null&&indoorDetail.getContent()!=null) {
            if(indoorDetail.getContent().getAreas()!=null) {
                indoorDetail.getContent().register();
                for (IndoorDetail.Area area : indoorDetail.getContent().getAreas()) {
                    // A null area is skipped whole, including its groups and near services.
                    if (area != null) {

                        ArrayList<IndoorScenic> areaIndoorScenic = area.getIndoorScenics();
                        if (areaIndoorScenic != null) {
                            for (IndoorScenic indoorScenic : areaIndoorScenic) {
                                if (indoorScenic != null) {
                                    indoorScenic.setPlayId("Scenic" + indoorDetail.getContent().getScenicId() + "&Indoor" + indoorDetail.getContent().getIndoorId() + "&Area" + area.getId() + "&SubScenic" + indoorScenic.getId());
                                    indoorScenic.setIndoorDetail(indoorDetail);

                                }
                            }
                        }
                            // Groups are read whether or not the area's own scenic list is
                            // null.
                            ArrayList<IndoorScenicGroup> indoorScenicGroups = area.getIndoorScenicGroup();
                            if(indoorScenicGroups!=null){
                                for(int j=0;j<indoorScenicGroups.size();j++){
                                    IndoorScenicGroup indoorScenicGroup = indoorScenicGroups.get(j);
                                    if(indoorScenicGroup!=null){
                                        // Uses the same "SubScenicGroup" label as the outdoor
                                        // walk, placed after the Area segment. Group 3 in the
                                        // example above gives
                                        // "Scenic5&Indoor8&Area2&SubScenicGroup3".
                                        indoorScenicGroup.setPlayId("Scenic" + indoorDetail.getContent().getScenicId() + "&Indoor" + indoorDetail.getContent().getIndoorId() + "&Area" + area.getId() + "&SubScenicGroup" + indoorScenicGroup.getId() );
                                        indoorScenicGroup.setIndoorDetail(indoorDetail);
                                        ArrayList<IndoorScenic> groupSubScenics = indoorScenicGroup.getIndoorScenics();
                                        if(groupSubScenics!=null){
                                            for(int k=0;k<groupSubScenics.size();k++){
                                                IndoorScenic groupSubScenic = groupSubScenics.get(k);
                                                if(groupSubScenic!=null){
                                                    groupSubScenic.setPlayId("Scenic" + indoorDetail.getContent().getScenicId() + "&Indoor" + indoorDetail.getContent().getIndoorId() + "&Area" + area.getId() + "&SubScenicGroup" + indoorScenicGroup.getId() + "&SubScenic" + groupSubScenic.getId());
                                                    groupSubScenic.setIndoorDetail(indoorDetail);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        // Near services get the indoor back-reference but no play ID.
                        ArrayList<NearService> areaNearServices = area.getNearServices();
                        if (areaNearServices != null) {
                            for (NearService nearService : areaNearServices) {

                                if (nearService != null) {
                                    nearService.setIndoorDetail(indoorDetail);
                                    // Copies the name into the title only when the name is
                                    // non-empty. A null or empty name leaves the existing title as
                                    // it was.
                                    if (!TextUtils.isEmpty(nearService.getName())) {
                                        nearService.setTitle(nearService.getName());
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }

    }
    /**
     * IDs start from the area content id. Area 4 gives "Area4", marker group 6 gives
     * "Area4&MarkersGroup6", and marker 9 in that group gives "Area4&MarkersGroup6&Marker9".
     */
    public static void generateAreaDetail( AreaMapDetail areaMapDetail){
        if(areaMapDetail!=null&&areaMapDetail.getContent()!=null){
            areaMapDetail.setPlayId("Area"+areaMapDetail.getContent().getId());
            areaMapDetail.getContent().register();
            ArrayList<AreaMapDetail.MarkersGroup> markersGroups = areaMapDetail.getContent().getMarkersGroups();
            if(markersGroups!=null){
                for(AreaMapDetail.MarkersGroup markersGroup :markersGroups){
                    if(markersGroup!=null){
                        markersGroup.setPlayId("Area"+areaMapDetail.getContent().getId()+"&MarkersGroup"+markersGroup.getId());
                        markersGroup.setAreaDetail(areaMapDetail);

                        // Markers inside a group carry the group id, so they get IDs distinct from
                        // markers in the loose list below.
                        ArrayList<AreaMapDetail.Marker> markerList = markersGroup.getMakers();
                        if(markerList!=null){
                            for(AreaMapDetail.Marker marker :markerList){
                                if(marker!=null){
                                    marker.setPlayId("Area"+areaMapDetail.getContent().getId()+"&MarkersGroup"+markersGroup.getId()+"&Marker"+marker.getId());
                                    marker.setAreaDetail(areaMapDetail);
                                }
                            }
                        }
                    }
                }
            }
            // Loose markers skip the group segment: marker 9 here gives "Area4&Marker9".
            ArrayList<AreaMapDetail.Marker> markers = areaMapDetail.getContent().getMarkers();
            if(markers!=null){
                for(AreaMapDetail.Marker marker :markers){
                    if(marker!=null){
                        marker.setPlayId("Area"+areaMapDetail.getContent().getId()+"&Marker"+marker.getId());
                        marker.setAreaDetail(areaMapDetail);
                    }
                }
            }
            // Subs themselves get neither an ID nor a back-reference. Only their scenics do, with
            // the sub id in the path, e.g. "Area4&Sub1&Scenic3".
            ArrayList<AreaMapDetail.Sub> subs = areaMapDetail.getContent().getSubs();
            if(subs!=null){
                for(AreaMapDetail.Sub sub:subs){
                    if(sub!=null){
                        ArrayList<AreaMapDetail.Scenic> scenics = sub.getScenics();
                        if(scenics!=null){
                            for(AreaMapDetail.Scenic scenic :scenics){
                                if(scenic!=null){
                                    scenic.setPlayId("Area"+areaMapDetail.getContent().getId()+"&Sub"+sub.getId()+"&Scenic"+scenic.getId());
                                    scenic.setAreaDetail(areaMapDetail);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * The outer areaId comes first and the detail's own id follows, so areaId 2 and content id 4
     * give "Area2&Area4". Every deeper ID extends that prefix, e.g. "Area2&Area4&Marker9".
     */
    public static void generateAreaDetail(String areaId, AreaMapDetail areaMapDetail){
        if(areaMapDetail!=null&&areaMapDetail.getContent()!=null){
            areaMapDetail.setPlayId("Area"+areaId+"&Area"+areaMapDetail.getContent().getId());
            areaMapDetail.getContent().register();
            ArrayList<AreaMapDetail.MarkersGroup> markersGroups = areaMapDetail.getContent().getMarkersGroups();
            if(markersGroups!=null){
                for(AreaMapDetail.MarkersGroup markersGroup :markersGroups){
                    if(markersGroup!=null){
                        markersGroup.setPlayId("Area"+areaId+"&Area"+areaMapDetail.getContent().getId()+"&MarkersGroup"+markersGroup.getId());
                        markersGroup.setAreaDetail(areaMapDetail);

                        ArrayList<AreaMapDetail.Marker> markerList = markersGroup.getMakers();
                        if(markerList!=null){
                            for(AreaMapDetail.Marker marker :markerList){
                                if(marker!=null){
                                    marker.setPlayId("Area"+areaId+"&Area"+areaMapDetail.getContent().getId()+"&MarkersGroup"+markersGroup.getId()+"&Marker"+marker.getId());
                                    marker.setAreaDetail(areaMapDetail);
                                }
                            }
                        }
                    }
                }
            }
            ArrayList<AreaMapDetail.Marker> markers = areaMapDetail.getContent().getMarkers();
            if(markers!=null){
                for(AreaMapDetail.Marker marker :markers){
                    if(marker!=null){
                        marker.setPlayId("Area"+areaId+"&Area"+areaMapDetail.getContent().getId()+"&Marker"+marker.getId());
                        marker.setAreaDetail(areaMapDetail);
                    }
                }
            }
            ArrayList<AreaMapDetail.Sub> subs = areaMapDetail.getContent().getSubs();
            if(subs!=null){
                for(AreaMapDetail.Sub sub:subs){
                    if(sub!=null){
                        // As in the other overload, only the scenics under each sub are stamped,
                        // here as "Area2&Area4&Sub1&Scenic3".
                        ArrayList<AreaMapDetail.Scenic> scenics = sub.getScenics();
                        if(scenics!=null){
                            for(AreaMapDetail.Scenic scenic :scenics){
                                if(scenic!=null){
                                    scenic.setPlayId("Area"+areaId+"&Area"+areaMapDetail.getContent().getId()+"&Sub"+sub.getId()+"&Scenic"+scenic.getId());
                                    scenic.setAreaDetail(areaMapDetail);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * parentScenicDetail and its content are read for each non-null child, so both must be
     * non-null whenever any child exists. The id argument fills the SubScenic segment. For
     * example, scenic 5, id 7, group 3 and child 12 give "Scenic5&SubScenic7&Group3$Child12", with
     * "$" before the child segment. No register() call is made and no back-reference is set here.
     */
    public static void generateChildScenicDetail(ScenicDetail parentScenicDetail,ChildScenicDetail childScenicDetail,String id){
        if(childScenicDetail!=null&&childScenicDetail.getContent()!=null){
            for(int i=0;i<childScenicDetail.getContent().size();i++){
                // Each Content entry acts as a group, and its id fills the Group segment.
                ChildScenicDetail.Content content = childScenicDetail.getContent().get(i);
                if(content!=null){
                    ArrayList<ChildScenicDetail.ChildScenic> childScenics = content.getChildScenics();
                    if(childScenics!=null){
                        for(int j=0;j<childScenics.size();j++){
                            ChildScenicDetail.ChildScenic childScenic = childScenics.get(j);
                            if(childScenic!=null){
                                childScenic.setPlayId("Scenic"+parentScenicDetail.getContent().getId()+"&SubScenic"+id+"&Group"+content.getId()+"$Child"+childScenic.getId());
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Same scheme for indoor children: scenic 5, indoor 8, area 2, group 3 and child 12 give
     * "Scenic5&Indoor8&Area2&Group3$Child12". indoorDetail, its content and area must be non-null
     * whenever any child is present, because they are read for each one. Only play IDs are set.
     */
    public static void generateIndoorChildScenicDetail(IndoorDetail indoorDetail,IndoorChildScenicDetail indoorChildScenicDetail,IndoorDetail.Area area){
        if(indoorChildScenicDetail!=null&&indoorChildScenicDetail.getContent()!=null){
            for(int i=0;i<indoorChildScenicDetail.getContent().size();i++){
                IndoorChildScenicDetail.Content content = indoorChildScenicDetail.getContent().get(i);
                if(content!=null){
                    ArrayList<IndoorChildScenicDetail.ChildScenic> childScenics = content.getIndoorChildScenics();
                    if(childScenics!=null){
                        for(int j=0;j<childScenics.size();j++){
                            IndoorChildScenicDetail.ChildScenic childScenic = childScenics.get(j);
                            if(childScenic!=null){
                                childScenic.setPlayId("Scenic"+indoorDetail.getContent().getScenicId()+"&Indoor"+indoorDetail.getContent().getIndoorId()+"&Area"+area.getId()+"&Group"+content.getId()+"$Child"+childScenic.getId());
                            }
                        }
                    }
                }
            }
        }
    }
}
