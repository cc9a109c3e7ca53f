package com.t20000.lvji.bean;

// Extra data of a nearby scenic.
public class NearScenicInfo extends Base {
}
