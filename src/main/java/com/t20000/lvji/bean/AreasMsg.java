package com.t20000.lvji.bean;

// Area data attached to a sub-scenic.
public class AreasMsg extends Base {
}
