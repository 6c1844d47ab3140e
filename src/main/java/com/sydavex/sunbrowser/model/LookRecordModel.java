package com.sydavex.sunbrowser.model;

//观看记录
public class LookRecordModel {
}
