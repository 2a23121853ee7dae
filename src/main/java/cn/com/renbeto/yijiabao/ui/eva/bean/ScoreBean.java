package cn.com.renbeto.yijiabao.ui.eva.bean;

/** Reply to saving certificates: the same shape as SummaryBean. */
public class ScoreBean extends SummaryBean {
}
