package com.t20000.lvji.bean.wrapper;

import com.t20000.lvji.bean.GoldenPeaExchangeRecordList;
import com.t20000.lvji.bean.TplBase;

// Row of the golden pea exchange record list.
public class GoldenPeaExchangeRecordWrapper extends TplBase {
    private String date;
    private String state;
    private String picName;
    private String recordTitle;
    private String count;
    private String recordDesc;
    private String extraInfo;

    public String getDate() {
        return date;
    }

    public String getState() {
        return state;
    }

    public String getPicName() {
        return picName;
    }

    public String getRecordTitle() {
        return recordTitle;
    }

    public String getCount() {
        return count;
    }

    public String getRecordDesc() {
        return recordDesc;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public GoldenPeaExchangeRecordWrapper(GoldenPeaExchangeRecordList.Record record) {
        date = record.getDate();
        state = record.getState();
        picName = record.getPicName();
        recordTitle = record.getRecordTitle();
        count = record.getCount();
        recordDesc = record.getRecordDesc();
        extraInfo = record.getExtraInfo();
    }
}
