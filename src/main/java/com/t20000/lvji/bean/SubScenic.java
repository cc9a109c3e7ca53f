/*
 * Holds one sub-scenic spot's data: text and media fields, four corner coordinates stored as
 * strings, beacons, voices, and flags encoded as strings such as "1" and "2". Besides its
 * accessors, it reacts to location updates. register hands the object to EventBusUtil. On the
 * first LocationInfoEvent, onEventBackgroundThread builds a polygon from the corners, caches it in
 * boundary, and then tests each new position against it. A position inside either asks PlayHelper
 * to check playback for this spot or sends an InIndoorScenicEvent, depending on isVoice and
 * isIndoor. boundary and locPoint are the state carried between successive events.
 */
package com.t20000.lvji.bean;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.InIndoorScenicEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.graphics.Boundary;
import com.t20000.lvji.graphics.Point;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.PlayHelper;

import java.util.ArrayList;

public class SubScenic extends TplBase {
	private String distance;
	private String detail;
    private String playId;
	private String id;
	private String intro;//描述
	private String isContainChildScenic;//是否包含子景点
	private String isIndoor;
    private ScenicDetail scenicDetail;
	/**
	 * isVoice() does not read this field; it decides from voices and voiceIntro instead. This
	 * string is only exposed through getIsVoice and setIsVoice.
	 */
	private String isVoice;
	private String subScenicType;
	private String lat;
	private String leftBottomLat;
	private String leftBottomLon;
	private String leftTopLat;
	private String leftTopLon;
	private String lon;
	private String name;
	private String picThumbName;
	private String picThumbSuffix;
	private String rightBottomLat;
	private String rightBottomLon;
	private String rightTopLat;
	private String rightTopLon;
	private String url;
	private ArrayList<ScenicBeaconInfo> ibeacons;
	private AreasMsg areasMsg;
	private ArrayList<ScenicDetail.Voice> voices;
	private String voiceIntro;
	private float x;
	private float y;
	private float left;
	private float top;
	private float right;
	private float bottom;
	private boolean isAudition = false;
    /**
     * Polygon built lazily from the corner fields on the first location event. While it is
     * non-null the corners are not read again, and setting it to null makes the next event rebuild
     * it.
     */
    private Boundary boundary;
	private boolean isAuthed = false;
    /**
     * Created only in the lazy branch, together with boundary, and then reused for every event,
     * with x holding longitude and y latitude to match the vertex axes.
     */
    private Point locPoint;

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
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
	
	public String getRightBottomLat() {
		return rightBottomLat;
	}
	
	public void setRightBottomLat(String rightBottomLat) {
		this.rightBottomLat = rightBottomLat;
	}
	
	public String getVoiceIntro() {
		return voiceIntro;
	}



	public void setVoiceIntro(String voiceIntro) {
		this.voiceIntro = voiceIntro;
	}



	public String getRightBottomLon() {
		return rightBottomLon;
	}
	
	public void setRightBottomLon(String rightBottomLon) {
		this.rightBottomLon = rightBottomLon;
	}

	public ArrayList<ScenicDetail.Voice> getVoices() {
		return voices;
	}

	public void setVoices(ArrayList<ScenicDetail.Voice> voices) {
		this.voices = voices;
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

	public String getIsContainChildScenic() {
		return isContainChildScenic;
	}

	public void setIsContainChildScenic(String isContainChildScenic) {
		this.isContainChildScenic = isContainChildScenic;
	}

	public String getIsIndoor() {
		return isIndoor;
	}

	public void setIsIndoor(String isIndoor) {
		this.isIndoor = isIndoor;
	}

	public String getIsVoice() {
		return isVoice;
	}

	public void setIsVoice(String isVoice) {
		this.isVoice = isVoice;
	}

	public String getSubScenicType() {
		return subScenicType;
	}

	public void setSubScenicType(String subScenicType) {
		this.subScenicType = subScenicType;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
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

	public String getPicThumbSuffix() {
		return picThumbSuffix;
	}

	public void setPicThumbSuffix(String picThumbSuffix) {
		this.picThumbSuffix = picThumbSuffix;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ArrayList<ScenicBeaconInfo> getIbeacons() {
		return ibeacons;
	}

	public void setIbeacons(ArrayList<ScenicBeaconInfo> ibeacons) {
		this.ibeacons = ibeacons;
	}



	public AreasMsg getAreasMsg() {
		return areasMsg;
	}



	public void setAreasMsg(AreasMsg areasMsg) {
		this.areasMsg = areasMsg;
	}



	public float getX() {
		return x;
	}



	public void setX(float x) {
		this.x = x;
	}



	public float getY() {
		return y;
	}



	public void setY(float y) {
		this.y = y;
	}



	public float getLeft() {
		return left;
	}



	public void setLeft(float left) {
		this.left = left;
	}



	public float getTop() {
		return top;
	}



	public void setTop(float top) {
		this.top = top;
	}



	public float getRight() {
		return right;
	}



	public void setRight(float right) {
		this.right = right;
	}



	public float getBottom() {
		return bottom;
	}

	public void setBottom(float bottom) {
		this.bottom = bottom;
	}

	public Boundary getBoundary() {
		return boundary;
	}
	public void setBoundary(Boundary boundary) {
		this.boundary = boundary;
	}

	/**
	 * True only for the exact string "1"; null, "0" or any other value gives false.
	 */
	public boolean isIndoor(){
        return "1".equals(isIndoor);
    }

    /**
     * True when there is at least one voice entry or voiceIntro has text. For example, empty
     * voices with some intro text gives true, and both null gives false.
     */
    public boolean isVoice() {
		if((voices != null && voices.size() > 0) || !TextUtils.isEmpty(voiceIntro)) return true;
        return false;
    }
	
	/**
	 * Compares subScenicType with "2" exactly, so null yields false.
	 */
	public boolean isActivity(){
		return "2".equals(subScenicType);
	}

	public boolean isHasBeacon(){
		return ibeacons !=null && ibeacons.size() > 0;
	}

	/**
	 * True only when isContainChildScenic is exactly "1". The literal is the receiver of equals,
	 * so a null field is handled without error.
	 */
	public boolean isParentScenic(){
		return "1".equals(isContainChildScenic);
	}

	/**
	 * Hands this object to EventBusUtil.register. unRegister must be given the same instance to
	 * undo it.
	 */
	public void register(){
		EventBusUtil.register(this);
	}

	public void unRegister(){
		EventBusUtil.unregister(this);
	}

	
	/** 
	 * 监听定位事件 
	 * @param event 定位对象 
	 */  
	public void onEventBackgroundThread(LocationInfoEvent event) {
        // On the first event, the eight corner strings are read and a closed four-vertex polygon
        // is built in the order left-bottom, left-top, right-top, right-bottom. Each Point takes
        // longitude as x and latitude as y.
        AMapLocation mapLocation = event.getLocation();
        if (boundary == null){
            double leftBottomLon = Func.toDouble(getLeftBottomLon());
            double leftBottomLat = Func.toDouble(getLeftBottomLat());
            double leftTopLon = Func.toDouble(getLeftTopLon());
            double leftTopLat = Func.toDouble(getLeftTopLat());
            double rightTopLon = Func.toDouble(getRightTopLon());
            double rightTopLat = Func.toDouble(getRightTopLat());
            double rightBottomLon = Func.toDouble(getRightBottomLon());
            double rightBottomLat = Func.toDouble(getRightBottomLat());
            boundary = new Boundary.Builder()
                    .addVertex(new Point(leftBottomLon, leftBottomLat))
                    .addVertex(new Point(leftTopLon, leftTopLat))
                    .addVertex(new Point(rightTopLon, rightTopLat))
                    .addVertex(new Point(rightBottomLon, rightBottomLat))
                    .close()
                    .build();
            locPoint = new Point(0.0, 0.0);
        }

        // No new Point is made per event. The same object is overwritten, so its value is only
        // meaningful during this call.
        locPoint.x = mapLocation.getLongitude();
        locPoint.y = mapLocation.getLatitude();
        if (boundary.contains(locPoint)){
            LogUtil.d("定位检测到在小景点："+getName());
            // The voice branch applies only to outdoor spots. An indoor spot goes to the second
            // branch even when it has voices, and a spot that is neither voiced nor indoor
            // triggers nothing beyond the log line.
            if (isVoice() && !isIndoor()){
                PlayHelper.checkPlay(this);
            }else if(isIndoor()){
                //跳转至室内景区
                InIndoorScenicEvent.getEvent().send(this);
            }
        }
	}

    public ScenicDetail getScenicDetail() {
        return scenicDetail;
    }

    public void setScenicDetail(ScenicDetail scenicDetail) {
        this.scenicDetail = scenicDetail;
    }

    public boolean isAudition() {
		return isAudition;
	}

	public void setAudition(boolean isAudition) {
		this.isAudition = isAudition;
	}

	public boolean isAuthed() {
		return isAuthed;
	}

	/**
	 * Returns this so calls can be chained; setDetail does the same.
	 */
	public SubScenic setAuthed(boolean isAuthed) {
		this.isAuthed = isAuthed;
		return this;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDetail() {
		return detail;
	}

	public SubScenic setDetail(String detail) {
		this.detail = detail;
		return this;
	}
}
