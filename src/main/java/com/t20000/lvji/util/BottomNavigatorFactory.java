/*
 * Builds the bottom navigator tabs for a scenic map: one list for an outdoor scenic area, and one
 * list per area for an indoor one. Each list starts with a sub-scenic tab, adds a route tab when
 * routes exist, then adds one tab per near-service type. Near services are sorted by descending
 * priority and grouped by type id in order of first appearance. Each group becomes a tab only if
 * NearServiceTypeMap knows its type. The first tab starts selected, and curItem 0 points at it.
 */
package com.t20000.lvji.util;

import android.text.TextUtils;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.BottomNavigatorList;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.NavigatorItem;
import com.t20000.lvji.bean.NearService;
import com.t20000.lvji.bean.NearServiceCategory;
import com.t20000.lvji.bean.NearServiceType;
import com.t20000.lvji.bean.NearServiceTypeMap;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.ScenicMapRouteListData;
import com.t20000.lvji.bean.ScenicMapSubScenicListData;
import com.t20000.lvji.bean.ScenicRoute;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public class BottomNavigatorFactory {

	/**
	 * Merges the Ali near services and the regular near services into one pool before grouping, so
	 * both sources can share a type tab.
	 */
	public static BottomNavigatorList create(ScenicDetail scenicDetail) {
		ArrayList<SubScenicGroup> subScenicGroups = scenicDetail.getContent().getSubScenicGroups();
		ArrayList<SubScenic> subScenics = scenicDetail.getContent().getSubScenics();
		ArrayList<ScenicRoute> scenicRoutes = scenicDetail.getContent().getScenicRoutes();
		ArrayList<NearService> aliNearServices = scenicDetail.getContent().getAliNearServices();
		ArrayList<NearService> nearServices = scenicDetail.getContent().getNearServices();
		ArrayList<NavigatorItem> navigatorItems = new ArrayList<>();
		//添加所有景点Item
		ScenicMapSubScenicListData subScenicListData = ScenicMapSubScenicListData.newBuilder().withSubScenicGroups(subScenicGroups).withSubScenics(subScenics).build();
		// Added before any condition, so this tab always sits at index 0, where the selection
		// below lands.
		NavigatorItem subScenicItem = NavigatorItem.newBuilder().withType(NavigatorItem.Type.TYPE_SUBSCENIC).withName("景点").withNormalIconResId(R.mipmap.ic_subscenic_list_normal)
				.withSelectedIconResId(R.mipmap.ic_subscenic_list_selected).withData(subScenicListData).build();
		navigatorItems.add(subScenicItem);
		//如果有路线
		if(scenicRoutes.size() > 0) {
			ScenicMapRouteListData routeListData = ScenicMapRouteListData.newBuilder().withRoutes(scenicRoutes).build();
			NavigatorItem routeItem = NavigatorItem.newBuilder().withType(NavigatorItem.Type.TYPE_ROUTE).withName("路线").withNormalIconResId(R.mipmap.ic_route_list_normal)
					.withSelectedIconResId(R.mipmap.ic_route_list_selected).withData(routeListData).build();
			navigatorItems.add(routeItem);
		}
		//查看有没有附近
		if(aliNearServices.size() + nearServices.size() > 0) {
			// A new list is filled so the sort does not reorder the lists held by scenicDetail.
			// Ali services go in first, and Collections.sort, being stable, keeps that order for
			// equal priorities.
			ArrayList<NearService> allNearServices = new ArrayList<>();
			allNearServices.addAll(aliNearServices);
			allNearServices.addAll(nearServices);
			Collections.sort(allNearServices, new Comparator<NearService>() {
				@Override
				public int compare(NearService lhs, NearService rhs) {
					// Priority strings go through Func.toInt and higher values sort first;
					// priorities 2, 7 and 5 end up ordered 7, 5, 2.
					int leftPriority = Func.toInt(lhs.getPriority());
					int rightPriority = Func.toInt(rhs.getPriority());
					return rightPriority - leftPriority;
				}
			});
			// LinkedHashMap keeps type ids in first-seen order, so tabs follow the best-ranked
			// service of each type. Example: a1 (type A, 2), b1 (type B, 7) and a2 (type A, 5)
			// sort to b1, a2, a1. That gives B:[b1] then A:[a2, a1], so the B tab comes before the
			// A tab.
			LinkedHashMap<String, ArrayList<NearService>> nearServiceListMap = new LinkedHashMap<>();
			for (NearService nearService : allNearServices) {
				String typeId = nearService.getTypeId();
				// Services with a null or empty type id fit no tab and are dropped.
				if(TextUtils.isEmpty(typeId)) {
					continue;
				}
				ArrayList<NearService> list = nearServiceListMap.get(typeId);
				if(list == null) {
					list = new ArrayList<>();
					nearServiceListMap.put(typeId, list);
				}
				list.add(nearService);
			}
			NearServiceTypeMap nearServiceTypeMap = NearServiceTypeMap.obtain();
			// Without a type map no near-service tabs are added, but the sub-scenic and route tabs
			// remain.
			if(nearServiceTypeMap != null) {
				for (Map.Entry<String, ArrayList<NearService>> entry : nearServiceListMap.entrySet()) {
					String typeId = entry.getKey();
					NearServiceType nearServiceType = nearServiceTypeMap.get(typeId);
					// A type id unknown to the map is skipped together with all its services.
					if(nearServiceType == null) {
						continue;
					}
					ArrayList<NearService> typeNearServices = entry.getValue();
					NearServiceCategory nearServiceCategory = NearServiceCategory.newBuilder().withType(nearServiceType).withList(typeNearServices).build();
					// Near-service tabs take their label and both icons from the type, as picture
					// names rather than resource ids.
					NavigatorItem navigatorItem = NavigatorItem.newBuilder().withType(NavigatorItem.Type.TYPE_NEARSERVICE).withName(nearServiceType.getName()).withNormalIcon(nearServiceType.getDefaultPicName())
							.withSelectedIcon(nearServiceType.getShowPicName()).withData(nearServiceCategory).build();
					navigatorItems.add(navigatorItem);
				}
			}
		}
		// Marks the first tab selected to match curItem 0; null is returned only for an empty tab
		// list.
		if(navigatorItems.size() > 0) {
			navigatorItems.get(0).setSelected(true);
			return BottomNavigatorList.newBuilder().withCurItem(0).withNavigatorItems(navigatorItems).build();
		}
		return null;
	}

	/**
	 * Returns one navigator list per area, in area order; every area gets a list, since its
	 * sub-scenic tab is always added.
	 */
	public static ArrayList<BottomNavigatorList> create(IndoorDetail indoorDetail) {
		ArrayList<IndoorDetail.Area> areas = indoorDetail.getContent().getAreas();
		ArrayList<BottomNavigatorList> list = new ArrayList<>();
		for (int i = 0; i < areas.size(); i++) {
			IndoorDetail.Area area = areas.get(i);
			ArrayList<IndoorScenic> indoorScenics = area.getIndoorScenics();
			ArrayList<IndoorDetail.IndoorScenicRoute> scenicRoutes = area.getScenicRoutes();
			ArrayList<NearService> nearServices = area.getNearServices();
			ArrayList<NavigatorItem> navigatorItems = new ArrayList<>();
			//添加所有景点Item
			ScenicMapSubScenicListData subScenicListData = ScenicMapSubScenicListData.newBuilder().withIndoorScenics(indoorScenics).build();
			NavigatorItem subScenicItem = NavigatorItem.newBuilder().withType(NavigatorItem.Type.TYPE_SUBSCENIC).withName("景点").withNormalIconResId(R.mipmap.ic_subscenic_list_normal)
					.withSelectedIconResId(R.mipmap.ic_subscenic_list_selected).withData(subScenicListData).build();
			navigatorItems.add(subScenicItem);
			//如果有路线
			if(scenicRoutes.size() > 0) {
				ScenicMapRouteListData routeListData = ScenicMapRouteListData.newBuilder().withIndoorRoutes(scenicRoutes).build();
				NavigatorItem routeItem = NavigatorItem.newBuilder().withType(NavigatorItem.Type.TYPE_ROUTE).withName("路线").withNormalIconResId(R.mipmap.ic_route_list_normal)
						.withSelectedIconResId(R.mipmap.ic_route_list_selected).withData(routeListData).build();
				navigatorItems.add(routeItem);
			}
			//查看有没有附近
			if(nearServices.size() > 0) {
				// Unlike the outdoor path, this sorts the area's own nearServices list in place,
				// so the area data is left in priority order.
				Collections.sort(nearServices, new Comparator<NearService>() {
					@Override
					public int compare(NearService lhs, NearService rhs) {
						int leftPriority = Func.toInt(lhs.getPriority());
						int rightPriority = Func.toInt(rhs.getPriority());
						return rightPriority - leftPriority;
					}
				});
				// Grouping, skipping of unknown types and tab building follow the outdoor version
				// step for step.
				LinkedHashMap<String, ArrayList<NearService>> nearServiceListMap = new LinkedHashMap<>();
				for (NearService nearService : nearServices) {
					String typeId = nearService.getTypeId();
					if(TextUtils.isEmpty(typeId)) {
						continue;
					}
					ArrayList<NearService> filterNearService = nearServiceListMap.get(typeId);
					if(filterNearService == null) {
						filterNearService = new ArrayList<>();
						nearServiceListMap.put(typeId, filterNearService);
					}
					filterNearService.add(nearService);
				}
				NearServiceTypeMap nearServiceTypeMap = NearServiceTypeMap.obtain();
				if(nearServiceTypeMap != null) {
					for (Map.Entry<String, ArrayList<NearService>> entry : nearServiceListMap.entrySet()) {
						String typeId = entry.getKey();
						NearServiceType nearServiceType = nearServiceTypeMap.get(typeId);
						if(nearServiceType == null) {
							continue;
						}
						ArrayList<NearService> typeNearServices = entry.getValue();
						NearServiceCategory nearServiceCategory = NearServiceCategory.newBuilder().withType(nearServiceType).withList(typeNearServices).build();
						NavigatorItem navigatorItem = NavigatorItem.newBuilder().withType(NavigatorItem.Type.TYPE_NEARSERVICE).withName(nearServiceType.getName()).withNormalIcon(nearServiceType.getDefaultPicName())
								.withSelectedIcon(nearServiceType.getShowPicName()).withData(nearServiceCategory).build();
						navigatorItems.add(navigatorItem);
					}
				}

			}
			// Marks the first tab of each area's list selected.
			if(navigatorItems.size() > 0) {
				navigatorItems.get(0).setSelected(true);
				list.add(BottomNavigatorList.newBuilder().withCurItem(0).withNavigatorItems(navigatorItems).build());
			}
		}
		return list;
	}
}
