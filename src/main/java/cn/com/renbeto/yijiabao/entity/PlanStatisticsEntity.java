/*
 * Holds an int code, a msg string and a result. The result combines two counters, planViewed and
 * totalPlan, with a paged planList of ResultBean records. Records are reached through
 * getResult().getPlanList().getResult(), and each level is null until set. Several record fields
 * are typed Object, so callers must test the runtime type before casting. No count is derived or
 * validated here.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class PlanStatisticsEntity {

    private int code;
    private String msg;
    /**
     * Null until setResult is called; check it before reading planList or the counters.
     */
    private ResultBeanX result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBeanX getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBeanX result) {
        this.result = result;
    }

    /**
     * Java rules out a nested class sharing a name with any enclosing class, so this holder and
     * the ResultBean nested deeper inside it need different names.
     */
    public static class ResultBeanX {

        /**
         * May be null. The paged records exist only when it was set.
         */
        private PlanListBean planList;
        /**
         * planViewed and totalPlan are stored as given. No code ties planViewed to the viewCount
         * values, or totalPlan to planList's totalRecord.
         */
        private int planViewed;
        private int totalPlan;

        public PlanListBean getPlanList() {
            return planList;
        }

        public int getPlanViewed() {
            return planViewed;
        }

        public int getTotalPlan() {
            return totalPlan;
        }

        public void setPlanList(PlanListBean planList) {
            this.planList = planList;
        }

        public void setPlanViewed(int planViewed) {
            this.planViewed = planViewed;
        }

        public void setTotalPlan(int totalPlan) {
            this.totalPlan = totalPlan;
        }

        /**
         * Page counters and the record list, stored exactly as set, with no paging arithmetic.
         */
        public static class PlanListBean {

            private int pageNo;
            private int pageSize;
            private int resultSize;
            private int totalPage;
            private int totalRecord;
            /**
             * May be null or empty, and its size is independent of resultSize.
             */
            private List<ResultBean> result;

            public int getPageNo() {
                return pageNo;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getResultSize() {
                return resultSize;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public int getTotalRecord() {
                return totalRecord;
            }

            public List<ResultBean> getResult() {
                return result;
            }

            public void setPageNo(int pageNo) {
                this.pageNo = pageNo;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public void setResultSize(int resultSize) {
                this.resultSize = resultSize;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public void setTotalRecord(int totalRecord) {
                this.totalRecord = totalRecord;
            }

            public void setResult(List<ResultBean> result) {
                this.result = result;
            }

            /**
             * One plan record mixing int fields, String fields and several Object fields.
             */
            public static class ResultBean {

                /**
                 * age, amount, gender, id and viewCount are ints defaulting to 0. An unset value
                 * therefore cannot be told apart from a real 0.
                 */
                private int age;
                private int amount;
                /**
                 * Typed Object, so any value kind or null can be stored. The getter returns
                 * Object, and callers need an instanceof check before casting.
                 */
                private Object brokerName;
                private String createTime;
                private int gender;
                /**
                 * hxPremium, jbpPremium and yibaoPremium, like isYibao, are Object. No arithmetic
                 * is possible on them without casting to a numeric type first.
                 */
                private Object hxPremium;
                private int id;
                private Object isYibao;
                private Object jbpPremium;
                private String name;
                private String planImg;
                private String planName;
                /**
                 * planType is free text; no set of allowed values is enforced here.
                 */
                private String planType;
                private int viewCount;
                private Object yibaoPremium;

                public int getAge() {
                    return age;
                }

                public int getAmount() {
                    return amount;
                }

                public Object getBrokerName() {
                    return brokerName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getGender() {
                    return gender;
                }

                public Object getHxPremium() {
                    return hxPremium;
                }

                public int getId() {
                    return id;
                }

                public Object getIsYibao() {
                    return isYibao;
                }

                public Object getJbpPremium() {
                    return jbpPremium;
                }

                public String getName() {
                    return name;
                }

                public String getPlanImg() {
                    return planImg;
                }

                public String getPlanName() {
                    return planName;
                }

                public String getPlanType() {
                    return planType;
                }

                public int getViewCount() {
                    return viewCount;
                }

                public Object getYibaoPremium() {
                    return yibaoPremium;
                }

                public void setAge(int age) {
                    this.age = age;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setBrokerName(Object brokerName) {
                    this.brokerName = brokerName;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public void setHxPremium(Object hxPremium) {
                    this.hxPremium = hxPremium;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setIsYibao(Object isYibao) {
                    this.isYibao = isYibao;
                }

                public void setJbpPremium(Object jbpPremium) {
                    this.jbpPremium = jbpPremium;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPlanImg(String planImg) {
                    this.planImg = planImg;
                }

                public void setPlanName(String planName) {
                    this.planName = planName;
                }

                public void setPlanType(String planType) {
                    this.planType = planType;
                }

                public void setViewCount(int viewCount) {
                    this.viewCount = viewCount;
                }

                public void setYibaoPremium(Object yibaoPremium) {
                    this.yibaoPremium = yibaoPremium;
                }
            }
        }
    }
}
