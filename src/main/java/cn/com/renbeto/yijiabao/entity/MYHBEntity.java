package cn.com.renbeto.yijiabao.entity;

/** One page of the broker's own greeting posters: the same rows as HBListEntity. */
public class MYHBEntity extends HBListEntity {
}
