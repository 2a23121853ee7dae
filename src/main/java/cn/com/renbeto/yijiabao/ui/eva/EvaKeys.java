/*
 * Declares five string key constants as fixed literals; the class has no other behavior.
 */
package cn.com.renbeto.yijiabao.ui.eva;

public class EvaKeys {
	/**
	 * 规划师信息
	 */
	public static final String PLANNER_INFO = "plannerinfo";
	/**
	 * 回答信息
	 */
	public static final String ANSWER_INFO = "answerinfo";
	/**
	 * 关于eva
	 */
	public static final String ABOUT_EVA = "abouteva";
	/**
	 * 邀请
	 */
	public static final String INVITE = "invite";
	/**
	 * 动态分享
	 */
	public static final String DYNAMIC_SHARE = "dynamicShare";
}
