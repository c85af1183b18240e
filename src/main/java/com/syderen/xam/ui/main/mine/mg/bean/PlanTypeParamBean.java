package com.syderen.xam.ui.main.mine.mg.bean;

/**
 * Placeholder for the parameters of a breeding plan item; it holds none yet.
 */
public class PlanTypeParamBean {

}
