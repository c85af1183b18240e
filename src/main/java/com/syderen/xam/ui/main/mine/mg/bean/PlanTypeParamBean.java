package com.syderen.xam.ui.main.mine.mg.bean;

/**
 * 养殖计划项目参数
 */
public class PlanTypeParamBean {

}
