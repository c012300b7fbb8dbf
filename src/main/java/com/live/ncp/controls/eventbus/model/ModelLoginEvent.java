package com.live.ncp.controls.eventbus.model;

//登录事件
public class ModelLoginEvent {

}
