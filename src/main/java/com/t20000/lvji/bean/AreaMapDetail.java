/*
 * Holds a parsed area map response: parse turns JSON into an AreaMapDetail whose Content carries
 * markers, subs with scenics, area rectangles, routes, voices and nearby merchant lists.
 * Content.register records the content id in a static list and subscribes the content, each
 * non-null marker and, for type "1" content, each scenic with voices to the event bus; unRegister
 * undoes the same set. Once subscribed, Marker and Scenic handle each LocationInfoEvent by
 * building a rectangle from their scale corners and calling PlayHelper.checkPlay when the reported
 * longitude and latitude fall inside it. registerAll and unRegisterAll apply this to the two
 * details held by AreaMapConfigEvent.
 */
package com.t20000.lvji.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppException;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.graphics.Boundary;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.PlayHelper;

import java.util.ArrayList;

public class AreaMapDetail extends Result {

	/**
	 * 已注册自动播放的区域id
	 */
	private static ArrayList<String> autoPlayAreaIds = new ArrayList<>();

	/**
	 * Root of the parsed tree; it stays null unless parsing or setContent fills it, and isCity,
	 * isDistrict, registerAll and unRegisterAll each check for that null before using it.
	 */
	private Content content;

	private String playId;

	/**
	 * Binds the JSON text onto a new AreaMapDetail and its nested static classes through their
	 * setters, as fastjson maps properties; a JSONException is printed and then rethrown wrapped
	 * by AppException.json, so callers only ever see AppException for malformed text.
	 */
	public static AreaMapDetail parse(String result) throws AppException {
		AreaMapDetail data = new AreaMapDetail();
		try {
			data = JSON.parseObject(result, AreaMapDetail.class);
		} catch (JSONException e) {
			e.printStackTrace();
			throw AppException.json(e);
		}
		return data;
	}

	/**
	 * 基础文件夹路径
	 */
	private String baseDirPath;

	/**
	 * 景区文件夹路径
	 */
	private String entireDirPath;

	/**
	 * 注册msg到eventbus
	 */
	public static void registerAll() {
		// Handles the main detail and the inner detail in two separate guarded blocks, each
		// checking for a missing event, detail or content, so one absent part never stops the
		// other. Because Content.register returns early for an id already listed, calling this
		// repeatedly, or having both details carry the same content id, subscribes each id only
		// once.
		if (AreaMapConfigEvent.getEvent() != null) {
			AreaMapDetail areaMapDetail = AreaMapConfigEvent.getEvent().getAreaMapDetail();
			if (areaMapDetail != null && areaMapDetail.getContent() != null) {
				areaMapDetail.getContent().register();
			}
		}
		// The event is fetched again here, so the inner detail is registered even when the main
		// detail or its content is missing.
		if (AreaMapConfigEvent.getEvent() != null) {
			AreaMapDetail innerAreaDetail = AreaMapConfigEvent.getEvent().getInnerAreaDetail();
			if (innerAreaDetail != null && innerAreaDetail.getContent() != null) {
				innerAreaDetail.getContent().register();
			}
		}
	}

	/**
	 * 反注册msg到eventbus
	 */
	public static void unRegisterAll() {
		// Mirrors registerAll over the same two details; since unRegister removes the content id
		// from autoPlayAreaIds, a later registerAll can subscribe the same content again.
		if (AreaMapConfigEvent.getEvent() != null) {
			AreaMapDetail areaMapDetail = AreaMapConfigEvent.getEvent().getAreaMapDetail();
			if (areaMapDetail != null && areaMapDetail.getContent() != null) {
				areaMapDetail.getContent().unRegister();
			}
		}
		if (AreaMapConfigEvent.getEvent() != null) {
			AreaMapDetail innerAreaDetail = AreaMapConfigEvent.getEvent().getInnerAreaDetail();
			if (innerAreaDetail != null && innerAreaDetail.getContent() != null) {
				innerAreaDetail.getContent().unRegister();
			}
		}
	}

	public String getPlayId() {
		return playId;
	}

	public void setPlayId(String playId) {
		this.playId = playId;
	}

	public String getBaseDirPath() {
		return baseDirPath;
	}

	public void setBaseDirPath(String baseDirPath) {
		this.baseDirPath = baseDirPath;
	}

	public String getEntireDirPath() {
		return entireDirPath;
	}

	public void setEntireDirPath(String entireDirPath) {
		this.entireDirPath = entireDirPath;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	/**
	 * Null-safe check on the content type: true only when content exists and its type is exactly
	 * "1". isDistrict does the same for "2", so a null content, a null type or any other string
	 * gives false from both.
	 */
	public boolean isCity() {
		return getContent() != null && "1".equals(getContent().type);
	}

	public boolean isDistrict() {
		return getContent() != null && "2".equals(getContent().type);
	}

	/**
	 * One route of the content as read from JSON: an id, a name, its points in list order, the
	 * names of markers along it and a recommend flag; nothing here computes or checks these
	 * values.
	 */
	public static class AreaRoute extends Base {
		private String id;
		private String name;
		private ArrayList<Point> points;
		private ArrayList<String> markerNames;
		private boolean recommend;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public ArrayList<Point> getPoints() {
			return points;
		}

		public void setPoints(ArrayList<Point> points) {
			this.points = points;
		}

		public ArrayList<String> getMarkerNames() {
			return markerNames;
		}

		public void setMarkerNames(ArrayList<String> markerNames) {
			this.markerNames = markerNames;
		}

		public boolean isRecommend() {
			return recommend;
		}

		public void setRecommend(boolean recommend) {
			this.recommend = recommend;
		}
	}

	public static class AreaMap extends Base {

		private String picName;
		private String leftBottomLat;
		private String leftBottomLon;
		private String rightTopLat;
		private String rightTopLon;

		public String getLeftBottomLat() {
			return leftBottomLat;
		}

		public void setLeftBottomLat(String leftBottomLat) {
			this.leftBottomLat = leftBottomLat;
		}

		public String getLeftBottomLon() {
			return leftBottomLon;
		}

		public void setLeftBottomLon(String leftBottomLon) {
			this.leftBottomLon = leftBottomLon;
		}

		public String getPicName() {
			return picName;
		}

		public void setPicName(String picName) {
			this.picName = picName;
		}

		public String getRightTopLat() {
			return rightTopLat;
		}

		public void setRightTopLat(String rightTopLat) {
			this.rightTopLat = rightTopLat;
		}

		public String getRightTopLon() {
			return rightTopLon;
		}

		public void setRightTopLon(String rightTopLon) {
			this.rightTopLon = rightTopLon;
		}
	}

	/**
	 * Main content node; besides the parsed data it keeps its own boundary and reusable location
	 * point for its location handler, and its register and unRegister decide which child objects
	 * receive location events.
	 */
	public static class Content extends Base {

		private String cityId;

		private String id;

		private String intro;

		private ArrayList<Lan> lans;

		private String lat;

		private String lon;

		private ArrayList<Marker> markers;

		private ArrayList<MarkersGroup> markersGroups;

		private ArrayList<AreaRoute> areaRoutes;

		/**
		 * The merchant data comes in two shapes: elbeMerchants groups entries into five fixed
		 * lists, while elbeMerchantList holds ElbeMerchant groups, each labelled by type and
		 * typeName.
		 */
		private ArrayList<ActivityMsg> activityMsgs;

		/**
		 * 周边商家聚合数据
		 */
		private AreaServiceInfo elbeMerchants;

		/**
		 * 周边商家bean
		 */
		private ArrayList<ElbeMerchant> elbeMerchantList;

		private String name;

		private ArrayList<OffLinePack> offlines;

		private String picName;

		private String ridingAdviceUrl;

		private String shareLink;

		private ArrayList<Sub> subs;

		/**
		 * Compared with "1" by isCity and with "2" by isDistrict; register and unRegister only
		 * touch scenics when it is "1", so for any other value no scenic receives location events
		 * through this content.
		 */
		private String type;

		private ArrayList<Voice> voices;

		private ArrayList<AreaMap> areaMaps;

		/**
		 * Used only by the location handler below; both stay null until the first location event
		 * that finds a non-null areaMaps list.
		 */
		private com.t20000.lvji.graphics.Boundary boundary;
		private com.t20000.lvji.graphics.Point locPoint;

		public ArrayList<ActivityMsg> getActivityMsgs() {
			return activityMsgs;
		}

		public void setActivityMsgs(ArrayList<ActivityMsg> activityMsgs) {
			this.activityMsgs = activityMsgs;
		}

		public ArrayList<AreaMap> getAreaMaps() {
			return areaMaps;
		}

		public void setAreaMaps(ArrayList<AreaMap> areaMaps) {
			this.areaMaps = areaMaps;
		}

		public ArrayList<AreaRoute> getAreaRoutes() {
			return areaRoutes;
		}

		public void setAreaRoutes(ArrayList<AreaRoute> areaRoutes) {
			this.areaRoutes = areaRoutes;
		}

		public String getCityId() {
			return cityId;
		}

		public void setCityId(String cityId) {
			this.cityId = cityId;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public ArrayList<Lan> getLans() {
			return lans;
		}

		public void setLans(ArrayList<Lan> lans) {
			this.lans = lans;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLon() {
			return lon;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public ArrayList<Marker> getMarkers() {
			return markers;
		}

		public void setMarkers(ArrayList<Marker> markers) {
			this.markers = markers;
		}

		public ArrayList<MarkersGroup> getMarkersGroups() {
			return markersGroups;
		}

		public void setMarkersGroups(ArrayList<MarkersGroup> markersGroups) {
			this.markersGroups = markersGroups;
		}

		public AreaServiceInfo getElbeMerchants() {
			return elbeMerchants;
		}

		public void setElbeMerchants(AreaServiceInfo elbeMerchants) {
			this.elbeMerchants = elbeMerchants;
		}

		public ArrayList<ElbeMerchant> getElbeMerchantList() {
			return elbeMerchantList;
		}

		/**
		 * Returns this so the call can be chained, unlike the other setters of Content, which
		 * return void.
		 */
		public Content setElbeMerchantList(ArrayList<ElbeMerchant> elbeMerchantList) {
			this.elbeMerchantList = elbeMerchantList;
			return this;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public ArrayList<OffLinePack> getOfflines() {
			return offlines;
		}

		public void setOfflines(ArrayList<OffLinePack> offlines) {
			this.offlines = offlines;
		}

		public String getPicName() {
			return picName;
		}

		public void setPicName(String picName) {
			this.picName = picName;
		}

		public String getRidingAdviceUrl() {
			return ridingAdviceUrl;
		}

		public void setRidingAdviceUrl(String ridingAdviceUrl) {
			this.ridingAdviceUrl = ridingAdviceUrl;
		}

		public String getShareLink() {
			return shareLink;
		}

		public void setShareLink(String shareLink) {
			this.shareLink = shareLink;
		}

		public ArrayList<Sub> getSubs() {
			return subs;
		}

		public void setSubs(ArrayList<Sub> subs) {
			this.subs = subs;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public ArrayList<Voice> getVoices() {
			return voices;
		}

		public void setVoices(ArrayList<Voice> voices) {
			this.voices = voices;
		}

		public boolean isCity() {
			return "1".equals(type);
		}

		public boolean isDistrict() {
			return "2".equals(type);
		}

		public void register() {
			// Holding the class lock makes the contains check and the add one step, so two threads
			// registering the same id cannot both pass the check; unRegister takes the same lock,
			// so a register and an unregister for one id never interleave.
			synchronized (AreaMapDetail.class) {
				// Returns before any subscription when the id is already listed, even if a
				// different Content object carries that id; a null id is stored and matched like
				// any other value, since ArrayList accepts null.
				if (autoPlayAreaIds.contains(getId()))
					return;
				// The id is listed before any subscription happens, so if one of the calls below
				// throws, the id stays listed and later register calls for it return early until
				// unRegister removes it.
				autoPlayAreaIds.add(getId());
				EventBusUtil.register(this);
				ArrayList<Marker> markers = getMarkers();
				if (markers != null) {
					// Every non-null marker is registered, even one without voices. unRegister
					// unregisters the same set of markers.
					for (Marker marker : markers) {
						if (marker == null) {
							continue;
						}
						marker.register();
					}
				}
				// Subs are never subscribed themselves; they only supply scenics, and null subs,
				// null scenic lists and null scenic entries are skipped.
				ArrayList<Sub> subs = getSubs();
				if (subs != null) {
					for (Sub sub : subs) {
						if (sub == null) {
							continue;
						}
						ArrayList<Scenic> scenics = sub.getScenics();
						if (scenics != null) {
							for (Scenic scenic : scenics) {
								if (scenic == null) {
									continue;
								}
								// A scenic is subscribed only when it has at least one voice and
								// this content's type is "1"; a scenic whose voices list is null
								// or empty gets no location events.
								if (scenic.isVoice() && isCity()) {
									scenic.register();
								}
							}
						}
					}
				}
			}
		}

		/**
		 * Removes the id even if it was never added, then unregisters this object and its
		 * children. It mirrors register.
		 */
		public void unRegister() {
			synchronized (AreaMapDetail.class) {
				// ArrayList.remove deletes only the first matching id, which is enough because
				// register never adds the same id twice.
				autoPlayAreaIds.remove(getId());
				EventBusUtil.unregister(this);
				ArrayList<Marker> markers = getMarkers();
				if (markers != null) {
					for (Marker marker : markers) {
						// Markers without voices were also registered by register, so every
						// non-null marker is unregistered here.
						if (marker == null) {
							continue;
						}
						marker.unRegister();
					}
				}
				ArrayList<Sub> subs = getSubs();
				if (subs != null) {
					for (Sub sub : subs) {
						if (sub == null) {
							continue;
						}
						ArrayList<Scenic> scenics = sub.getScenics();
						if (scenics != null) {
							for (Scenic scenic : scenics) {
								if (scenic == null) {
									continue;
								}
								// Keep this test identical to the one in register, since it
								// decides which scenics are unsubscribed and must select the same
								// set that register subscribed.
								if (scenic.isVoice() && isCity()) {
									scenic.unRegister();
								}
							}
						}
					}
				}
			}
		}

		/**
		 * Receives each LocationInfoEvent while this content is subscribed through register.
		 */
		public void onEventBackgroundThread(LocationInfoEvent event) {
			AMapLocation location = event.getLocation();
			// When auto play is turned off or the user is not logged in, the content unsubscribes
			// itself and its children and drops its id through unRegister, so a later register
			// call can subscribe it again; the rest of this event is still processed.
			if (!ConfigHelper.getInstance().isAutoPlayOpen()
					|| !AuthHelper.getInstance().isLogin()) {
				unRegister();
			}
			if (areaMaps != null) {
				for (int i = 0; i < areaMaps.size(); i++) {
					AreaMap area = areaMaps.get(i);
					if (boundary == null) {
						double lon = Func.toDouble(area.getLeftBottomLon());
						double lat = Func.toDouble(area.getLeftBottomLat());
						double lon3 = Func.toDouble(area.getLeftBottomLon());
						double lat3 = Func.toDouble(area.getRightTopLat());
						double lon2 = Func.toDouble(area.getRightTopLon());
						double lat2 = Func.toDouble(area.getRightTopLat());
						double lon4 = Func.toDouble(area.getRightTopLon());
						double lat4 = Func.toDouble(area.getLeftBottomLat());
						boundary = new com.t20000.lvji.graphics.Boundary.Builder()
								.addVertex(new com.t20000.lvji.graphics.Point(lon, lat))
								.addVertex(new com.t20000.lvji.graphics.Point(lon3, lat3))
								.addVertex(new com.t20000.lvji.graphics.Point(lon2, lat2))
								.addVertex(new com.t20000.lvji.graphics.Point(lon4, lat4)).close().build();
						locPoint = new com.t20000.lvji.graphics.Point(0.0, 0.0);
					}
					locPoint.x = location.getLongitude();
					locPoint.y = location.getLatitude();
					boundary.contains(locPoint);
				}
			}
		}
	}

	/**
	 * Merchant entry exactly as delivered in the JSON, with every coordinate, corner and distance
	 * kept as a string; nothing in this class converts or checks them.
	 */
	public static class AreaService extends Base {

		private String id;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		private String address;

		private String areaName;

		private String businessCircle;

		private String cityName;

		private String detail;

		private String detailAddress;

		private String detailText;

		private String elbeTypeId;

		private String introduce;

		private String latitude;

		private String leftBottomLat;

		private String leftBottomLon;

		private String leftTopLat;

		private String leftTopLon;

		private String listPicIcon;

		private String longitude;

		private String markPicIcon;

		private String merchantPic;

		private String name;

		private String opIntroduce;

		private String provinceName;

		private String rightBottomLat;

		private String rightBottomLon;

		private String rightTopLat;

		private String rightTopLon;

		private String distance;

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getAreaName() {
			return areaName;
		}

		public void setAreaName(String areaName) {
			this.areaName = areaName;
		}

		public String getBusinessCircle() {
			return businessCircle;
		}

		public void setBusinessCircle(String businessCircle) {
			this.businessCircle = businessCircle;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public String getDetailAddress() {
			return detailAddress;
		}

		public void setDetailAddress(String detailAddress) {
			this.detailAddress = detailAddress;
		}

		public String getDetailText() {
			return detailText;
		}

		public void setDetailText(String detailText) {
			this.detailText = detailText;
		}

		public String getElbeTypeId() {
			return elbeTypeId;
		}

		public void setElbeTypeId(String elbeTypeId) {
			this.elbeTypeId = elbeTypeId;
		}

		public String getIntroduce() {
			return introduce;
		}

		public void setIntroduce(String introduce) {
			this.introduce = introduce;
		}

		public String getLatitude() {
			return latitude;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public String getLeftBottomLat() {
			return leftBottomLat;
		}

		public void setLeftBottomLat(String leftBottomLat) {
			this.leftBottomLat = leftBottomLat;
		}

		public String getLeftBottomLon() {
			return leftBottomLon;
		}

		public void setLeftBottomLon(String leftBottomLon) {
			this.leftBottomLon = leftBottomLon;
		}

		public String getLeftTopLat() {
			return leftTopLat;
		}

		public void setLeftTopLat(String leftTopLat) {
			this.leftTopLat = leftTopLat;
		}

		public String getLeftTopLon() {
			return leftTopLon;
		}

		public void setLeftTopLon(String leftTopLon) {
			this.leftTopLon = leftTopLon;
		}

		public String getListPicIcon() {
			return listPicIcon;
		}

		public void setListPicIcon(String listPicIcon) {
			this.listPicIcon = listPicIcon;
		}

		public String getLongitude() {
			return longitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public String getMarkPicIcon() {
			return markPicIcon;
		}

		public void setMarkPicIcon(String markPicIcon) {
			this.markPicIcon = markPicIcon;
		}

		public String getMerchantPic() {
			return merchantPic;
		}

		public void setMerchantPic(String merchantPic) {
			this.merchantPic = merchantPic;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getOpIntroduce() {
			return opIntroduce;
		}

		public void setOpIntroduce(String opIntroduce) {
			this.opIntroduce = opIntroduce;
		}

		public String getProvinceName() {
			return provinceName;
		}

		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}

		public String getRightBottomLat() {
			return rightBottomLat;
		}

		public void setRightBottomLat(String rightBottomLat) {
			this.rightBottomLat = rightBottomLat;
		}

		public String getRightBottomLon() {
			return rightBottomLon;
		}

		public void setRightBottomLon(String rightBottomLon) {
			this.rightBottomLon = rightBottomLon;
		}

		public String getRightTopLat() {
			return rightTopLat;
		}

		public void setRightTopLat(String rightTopLat) {
			this.rightTopLat = rightTopLat;
		}

		public String getRightTopLon() {
			return rightTopLon;
		}

		public void setRightTopLon(String rightTopLon) {
			this.rightTopLon = rightTopLon;
		}

		public String getDistance() {
			return distance;
		}

		/**
		 * Returns this so the call can be chained, unlike the other setters of this class;
		 * distance is only stored here, never computed.
		 */
		public AreaService setDistance(String distance) {
			this.distance = distance;
			return this;
		}
	}

	/**
	 * Activity message with its text, id and url, filled in by parse and carried in
	 * Content.activityMsgs.
	 */
	public static class ActivityMsg extends Base {

		private String content;
		private String id;
		private String url;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

	}

	/**
	 * Holds AreaService entries in five separate lists as the JSON gives them; only setChuxingList
	 * returns this for chaining, the other four setters return void.
	 */
	public static class AreaServiceInfo extends Base {

		private ArrayList<AreaService> chuxingList;

		private ArrayList<AreaService> gouwuList;

		private ArrayList<AreaService> meishiList;

		private ArrayList<AreaService> yuleList;

		private ArrayList<AreaService> zhusuList;

		public ArrayList<AreaService> getChuxingList() {
			return chuxingList;
		}

		public AreaServiceInfo setChuxingList(ArrayList<AreaService> chuxingList) {
			this.chuxingList = chuxingList;
			return this;
		}

		public ArrayList<AreaService> getGouwuList() {
			return gouwuList;
		}

		public void setGouwuList(ArrayList<AreaService> gouwuList) {
			this.gouwuList = gouwuList;
		}

		public ArrayList<AreaService> getMeishiList() {
			return meishiList;
		}

		public void setMeishiList(ArrayList<AreaService> meishiList) {
			this.meishiList = meishiList;
		}

		public ArrayList<AreaService> getYuleList() {
			return yuleList;
		}

		public void setYuleList(ArrayList<AreaService> yuleList) {
			this.yuleList = yuleList;
		}

		public ArrayList<AreaService> getZhusuList() {
			return zhusuList;
		}

		public void setZhusuList(ArrayList<AreaService> zhusuList) {
			this.zhusuList = zhusuList;
		}

	}

	/**
	 * 为同类型商家建立的聚合Bean
	 */
	public static class ElbeMerchant extends Base {

		/**
		 * Entries of one merchant type; type and typeName label the group, and every setter
		 * returns this so a whole group can be built in one chained expression.
		 */
		private ArrayList<AreaService> list;
		private String type;
		private String typeName;

		public ArrayList<AreaService> getList() {
			return list;
		}

		public ElbeMerchant setList(ArrayList<AreaService> list) {
			this.list = list;
			return this;
		}

		public String getType() {
			return type;
		}

		public ElbeMerchant setType(String type) {
			this.type = type;
			return this;
		}

		public String getTypeName() {
			return typeName;
		}

		public ElbeMerchant setTypeName(String typeName) {
			this.typeName = typeName;
			return this;
		}

	}

	/**
	 * Holds an icon name, a lanId and a list of Style entries, each of which carries its own
	 * lanId.
	 */
	public static class Lan extends Base {

		private String iconName;
		private String lanId;
		private ArrayList<Style> Styles;

		public String getIconName() {
			return iconName;
		}

		public void setIconName(String iconName) {
			this.iconName = iconName;
		}

		public String getLanId() {
			return lanId;
		}

		public void setLanId(String lanId) {
			this.lanId = lanId;
		}

		public ArrayList<Style> getStyles() {
			return Styles;
		}

		public void setStyles(ArrayList<Style> list) {
			Styles = list;
		}
	}

	/**
	 * Marker on the map; once Content.register subscribes it, each location event is tested
	 * against the rectangle given by its voiceScale.
	 */
	public static class Marker extends Base {

		private String id;

		private String intro;

		private String lat;

		private String lon;

		private String picCutName;

		private String title;

		private String type;

		private String url;

		/**
		 * Source of the rectangle tested by the location handler; a marker whose voiceScale is
		 * null ignores every location event.
		 */
		private VoiceScale voiceScale;

		private ArrayList<Voice> voices;

		private String playId;

		private AreaMapDetail areaDetail;
		/**
		 * Built once from voiceScale on the first location event and kept after that, so a later
		 * setVoiceScale does not change the rectangle already in use; locPoint is a single point
		 * object reused for every event.
		 */
		private Boundary boundary;
		private com.t20000.lvji.graphics.Point locPoint;

		public String getPlayId() {
			return playId;
		}

		public void setPlayId(String playId) {
			this.playId = playId;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLon() {
			return lon;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public String getPicCutName() {
			return picCutName;
		}

		public void setPicCutName(String picCutName) {
			this.picCutName = picCutName;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public VoiceScale getVoiceScale() {
			return voiceScale;
		}

		public void setVoiceScale(VoiceScale voiceScale) {
			this.voiceScale = voiceScale;
		}

		public ArrayList<Voice> getVoices() {
			return voices;
		}

		public void setVoices(ArrayList<Voice> voices) {
			this.voices = voices;
		}

		/**
		 * True only for a non-null list with at least one entry; an empty list counts the same as
		 * null.
		 */
		public boolean isVoice() {
			return voices != null && voices.size() > 0;
		}

		/**
		 * Called by Content.register for each non-null marker; the marker keeps no record of its
		 * own, so being subscribed only once depends on Content's id check.
		 */
		public void register() {
			EventBusUtil.register(this);
		}

		public void unRegister() {
			EventBusUtil.unregister(this);
		}

		public void onEventBackgroundThread(LocationInfoEvent event) {
			AMapLocation location = event.getLocation();
			if (voiceScale != null) {
				// The rectangle is built lazily on the first event that finds a voiceScale and
				// reused for all later events.
				if (boundary == null) {
					// Vertices run left bottom, left top, right top, right bottom, each as (lon,
					// lat): with left bottom lon 116.0 lat 39.0 and right top lon 116.1 lat 39.1
					// they are (116.0, 39.0), (116.0, 39.1), (116.1, 39.1) and (116.1, 39.0)
					// before close and build.
					double lon = Func.toDouble(voiceScale.getLeftBottomLon());
					double lat = Func.toDouble(voiceScale.getLeftBottomLat());
					double lon3 = Func.toDouble(voiceScale.getLeftBottomLon());
					double lat3 = Func.toDouble(voiceScale.getRightTopLat());
					double lon2 = Func.toDouble(voiceScale.getRightTopLon());
					double lat2 = Func.toDouble(voiceScale.getRightTopLat());
					double lon4 = Func.toDouble(voiceScale.getRightTopLon());
					double lat4 = Func.toDouble(voiceScale.getLeftBottomLat());
					boundary = new com.t20000.lvji.graphics.Boundary.Builder()
							.addVertex(new com.t20000.lvji.graphics.Point(lon, lat))
							.addVertex(new com.t20000.lvji.graphics.Point(lon3, lat3))
							.addVertex(new com.t20000.lvji.graphics.Point(lon2, lat2))
							.addVertex(new com.t20000.lvji.graphics.Point(lon4, lat4)).close().build();
					// Created together with the boundary and then reused; only its x and y change
					// on each event, so no new point is allocated per location update.
					locPoint = new com.t20000.lvji.graphics.Point(0.0, 0.0);
				}
				// x takes longitude and y latitude, the same order the vertices use, so a fix at
				// lon 116.05 lat 39.05 falls within the ranges of the example rectangle above.
				locPoint.x = location.getLongitude();
				locPoint.y = location.getLatitude();
				boolean result = boundary.contains(locPoint);
				// Every event inside the rectangle logs the title and calls PlayHelper.checkPlay;
				// this handler remembers no earlier hit, so each further event inside the
				// rectangle calls checkPlay again.
				if (result) {
					LogUtil.d("定位检测到在全域Marker：" + getTitle());
					PlayHelper.checkPlay(this);
				}
			}
		}

		public AreaMapDetail getAreaDetail() {
			return areaDetail;
		}

		public void setAreaDetail(AreaMapDetail areaDetail) {
			this.areaDetail = areaDetail;
		}
	}

	/**
	 * Group of markers held in the list named makers, as the JSON gives it; it has no location
	 * handler, and Content.register does not walk markersGroups.
	 */
	public static class MarkersGroup extends Base {

		private String detail;

		private String id;

		private String intro;

		/**
		 * A raw string copied from the JSON; isVoice() below does not read it and decides only
		 * from whether the voice list has entries.
		 */
		private String isVoice;

		private String lat;

		private String lon;

		private ArrayList<Marker> makers;

		private String picThumbName;

		private String title;

		private String url;

		private ArrayList<Voice> voice;

		private String playId;

		private String voiceIntro;

		private AreaMapDetail areaDetail;

		public String getPlayId() {
			return playId;
		}

		public void setPlayId(String playId) {
			this.playId = playId;
		}

		public String getDetail() {
			return detail;
		}

		public void setDetail(String detail) {
			this.detail = detail;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getIsVoice() {
			return isVoice;
		}

		public void setIsVoice(String isVoice) {
			this.isVoice = isVoice;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLon() {
			return lon;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public ArrayList<Marker> getMakers() {
			return makers;
		}

		public void setMakers(ArrayList<Marker> makers) {
			this.makers = makers;
		}

		public String getPicThumbName() {
			return picThumbName;
		}

		public void setPicThumbName(String picThumbName) {
			this.picThumbName = picThumbName;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public ArrayList<Voice> getVoice() {
			return voice;
		}

		public String getVoiceIntro() {
			return voiceIntro;
		}

		public void setVoiceIntro(String voiceIntro) {
			this.voiceIntro = voiceIntro;
		}

		public AreaMapDetail getAreaDetail() {
			return areaDetail;
		}

		public void setAreaDetail(AreaMapDetail areaDetail) {
			this.areaDetail = areaDetail;
		}

		public boolean isVoice() {
			return voice != null && voice.size() > 0;
		}

		public void setVoice(ArrayList<Voice> voice) {
			this.voice = voice;
		}
	}

	/**
	 * Scenic node inside a Sub; Content.register subscribes it only when it has voices and the
	 * content type is "1", after which its handler tests each location against every entry of
	 * voiceScales.
	 */
	public static class Scenic extends Base {

		private String id;

		private String intro;

		private String name;

		private OffLinePack offline;

		private String picThumbName;

		private String lat;

		private String lon;

		private ArrayList<VoiceScale> voiceScales;

		private ArrayList<Voice> voices;

		private String playId;

		public String getPlayId() {
			return playId;
		}

		public void setPlayId(String playId) {
			this.playId = playId;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLon() {
			return lon;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPicThumbName() {
			return picThumbName;
		}

		public void setPicThumbName(String picThumbName) {
			this.picThumbName = picThumbName;
		}

		public OffLinePack getOffline() {
			return offline;
		}

		public void setOffline(OffLinePack offline) {
			this.offline = offline;
		}

		public ArrayList<VoiceScale> getVoiceScales() {
			return voiceScales;
		}

		public void setVoiceScales(ArrayList<VoiceScale> voiceScales) {
			this.voiceScales = voiceScales;
		}

		public ArrayList<Voice> getVoices() {
			return voices;
		}

		public void setVoices(ArrayList<Voice> voices) {
			this.voices = voices;
		}

		/**
		 * Same rule as Marker.isVoice: a null or empty voices list gives false, which keeps the
		 * scenic out of registration.
		 */
		public boolean isVoice() {
			return voices != null && voices.size() > 0;
		}

		public void register() {
			EventBusUtil.register(this);
		}

		public void unRegister() {
			EventBusUtil.unregister(this);
		}

		/**
		 * Iterates over all voiceScales and tests the rectangle of each non-null one. The boundary
		 * is cached only when there is a single scale. The first hit calls checkPlay once and ends
		 * the loop.
		 */
		public void onEventBackgroundThread(LocationInfoEvent event) {
			AMapLocation location = event.getLocation();
			if (voiceScales != null) {
				// Null entries are skipped without building or touching the boundary, so a list
				// holding one null scale never creates a boundary at all.
				for (VoiceScale area : voiceScales) {
					if (area == null) {
						continue;
					}
					// With several scales the single boundary field can hold only one rectangle at
					// a time, so each scale's rectangle is rebuilt on every event. Example with
					// two scales where only the second contains the fix: the first rectangle is
					// built and misses, the second is built and hits, checkPlay runs once and the
					// loop ends.
					if (boundary == null || voiceScales.size() > 1) {
						// Same vertex order as in Marker: left bottom, left top, right top, right
						// bottom, each given as (lon, lat), so x is longitude and y is latitude.
						double lon = Func.toDouble(area.getLeftBottomLon());
						double lat = Func.toDouble(area.getLeftBottomLat());
						double lon3 = Func.toDouble(area.getLeftBottomLon());
						double lat3 = Func.toDouble(area.getRightTopLat());
						double lon2 = Func.toDouble(area.getRightTopLon());
						double lat2 = Func.toDouble(area.getRightTopLat());
						double lon4 = Func.toDouble(area.getRightTopLon());
						double lat4 = Func.toDouble(area.getLeftBottomLat());
						boundary = new com.t20000.lvji.graphics.Boundary.Builder()
								.addVertex(new com.t20000.lvji.graphics.Point(lon, lat))
								.addVertex(new com.t20000.lvji.graphics.Point(lon3, lat3))
								.addVertex(new com.t20000.lvji.graphics.Point(lon2, lat2))
								.addVertex(new com.t20000.lvji.graphics.Point(lon4, lat4)).close().build();
						locPoint = new com.t20000.lvji.graphics.Point(0.0, 0.0);
					}
					locPoint.x = location.getLongitude();
					locPoint.y = location.getLatitude();
					boolean result = boundary.contains(locPoint);
					if (result) {
						LogUtil.d("定位检测到在全域Marker：" + getName());
						PlayHelper.checkPlay(this);
						// Stops after the first hit so that overlapping scales call checkPlay at
						// most once per event; after the loop boundary holds the last rectangle
						// that was tested.
						break;
					}
				}
			}
		}

		/**
		 * State of the handler above: with a single scale, the rectangle built on the first event;
		 * with several, whichever rectangle was built last. locPoint is rewritten before each
		 * test.
		 */
		private com.t20000.lvji.graphics.Boundary boundary;
		private com.t20000.lvji.graphics.Point locPoint;

		private AreaMapDetail areaDetail;

		public AreaMapDetail getAreaDetail() {
			return areaDetail;
		}

		public void setAreaDetail(AreaMapDetail areaDetail) {
			this.areaDetail = areaDetail;
		}
	}

	/**
	 * Container walked by Content.register and unRegister to reach its scenics; a sub is never
	 * subscribed itself.
	 */
	public static class Sub extends Base {

		private String id;

		private String lat;

		private String lon;

		private String name;

		private OffLinePack offline;

		private ArrayList<Scenic> scenics;

		public ArrayList<VoiceScale> getVoiceScales() {
			return voiceScales;
		}

		public void setVoiceScales(ArrayList<VoiceScale> voiceScales) {
			this.voiceScales = voiceScales;
		}

		private ArrayList<VoiceScale> voiceScales;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLon() {
			return lon;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public OffLinePack getOffline() {
			return offline;
		}

		public void setOffline(OffLinePack offline) {
			this.offline = offline;
		}

		public ArrayList<Scenic> getScenics() {
			return scenics;
		}

		public void setScenics(ArrayList<Scenic> scenics) {
			this.scenics = scenics;
		}
	}

	/**
	 * Voice entry identified by lanId and styleId; a non-empty list of these is what isVoice
	 * checks on markers, marker groups and scenics.
	 */
	public static class Voice extends Base {

		private String lanId;

		private String styleId;

		private String voiceName;

		public String getLanId() {
			return lanId;
		}

		public void setLanId(String lanId) {
			this.lanId = lanId;
		}

		public String getStyleId() {
			return styleId;
		}

		public void setStyleId(String styleId) {
			this.styleId = styleId;
		}

		public String getVoiceName() {
			return voiceName;
		}

		public void setVoiceName(String voiceName) {
			this.voiceName = voiceName;
		}
	}

	public static class VoiceScale extends Base {

		private String bigPicName;

		private String leftBottomLat;

		private String leftBottomLon;

		private String rightTopLat;

		private String rightTopLon;

		private String smallPicName;

		public String getBigPicName() {
			return bigPicName;
		}

		public void setBigPicName(String bigPicName) {
			this.bigPicName = bigPicName;
		}

		public String getLeftBottomLat() {
			return leftBottomLat;
		}

		public void setLeftBottomLat(String leftBottomLat) {
			this.leftBottomLat = leftBottomLat;
		}

		public String getLeftBottomLon() {
			return leftBottomLon;
		}

		public void setLeftBottomLon(String leftBottomLon) {
			this.leftBottomLon = leftBottomLon;
		}

		public String getRightTopLat() {
			return rightTopLat;
		}

		public void setRightTopLat(String rightTopLat) {
			this.rightTopLat = rightTopLat;
		}

		public String getRightTopLon() {
			return rightTopLon;
		}

		public void setRightTopLon(String rightTopLon) {
			this.rightTopLon = rightTopLon;
		}

		public String getSmallPicName() {
			return smallPicName;
		}

		public void setSmallPicName(String smallPicName) {
			this.smallPicName = smallPicName;
		}
	}

	/**
	 * Entry of a Lan style list, carrying an icon name, an id, a name and its own lanId.
	 */
	public static class Style extends Base {

		private String iconName;

		private String id;

		private String lanId;

		private String name;

		public String getIconName() {
			return iconName;
		}

		public void setIconName(String iconName) {
			this.iconName = iconName;
		}

		public String getLanId() {
			return lanId;
		}

		public void setLanId(String lanId) {
			this.lanId = lanId;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * 景区规划路线点
	 *
	 */
	public static class ScenicRoutePoint extends Base {
		/**
		 * The same two mark codes as declared in Point, given as strings.
		 */
		public static final String IS_NEED_MARK = "1";
		public static final String IS_NOT_NEEDMARK = "2";

		/**
		 * 景点对应的markid
		 */
		private String mark;
		/**
		 * 景点的x轴
		 */
		private String xaxis;
		/**
		 * 景点的y轴
		 */
		private String yaxis;

		public String getMark() {
			return mark;
		}

		public void setMark(String mark) {
			this.mark = mark;
		}

		public String getXaxis() {
			return xaxis;
		}

		public void setXaxis(String xaxis) {
			this.xaxis = xaxis;
		}

		public String getYaxis() {
			return yaxis;
		}

		public void setYaxis(String yaxis) {
			this.yaxis = yaxis;
		}
	}

	/**
	 * 景区路线点
	 *
	 */
	public static class Point extends Base {
		/**
		 * Codes for the mark string; the check in isNeedMark uses only the first of them.
		 */
		public static final String IS_NEED_MARK = "1";
		public static final String IS_NOT_NEEDMARK = "2";

		/**
		 * 纬度
		 */
		private String lat;
		/**
		 * 经度
		 */
		private String lon;
		/**
		 * 是否显示在路线图
		 */
		private String mark;
		private boolean needMark;

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLon() {
			return lon;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public String getMark() {
			return mark;
		}

		public void setMark(String mark) {
			this.mark = mark;
		}

		/**
		 * Compares mark against IS_NEED_MARK alone, so "2", null or any other value all give
		 * false.
		 */
		public boolean isNeedMark() {
			return IS_NEED_MARK.equals(mark);
		}
	}
}
