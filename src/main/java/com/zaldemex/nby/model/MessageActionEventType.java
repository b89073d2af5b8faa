package com.zaldemex.nby.model;

public enum MessageActionEventType {
    downloadApk,//下载安装包
    requestLocation,//获取设备位置信息
    reportedMarKer,//上报设备位置信息
    reportedChannel,//上报频道
    uploadImage,//上传图片
    responseLocation,//返回设备位置信息
}
