/*
 * Holds one response as a status code, a message and a ResultBean. ResultBean in turn gathers two
 * ints, a remind string, three single nested objects (links, yeji, buoy) and eight lists of nested
 * bean types. Every nested type is a static class, so each can be built without an enclosing
 * instance. The types only store values: setters replace a field with whatever is passed, getters
 * hand back the stored value or reference, and nothing validates, copies, sorts or derives
 * anything. No call order is needed, but until a setter runs, ints read 0 and strings, objects and
 * lists read null.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

/**
 * Top-level holder whose three fields sit beside ResultBean rather than inside it, so a caller can
 * read code and msg without touching result, which may still be null.
 */
public class HomeInfoEntity2 {

    /**
     * An int, so a code that was never set reads 0 and cannot be told apart from a code explicitly
     * set to 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setResult is called, so a chain such as getResult().getBanners() throws
     * NullPointerException on an instance whose result was never set. Each list inside ResultBean
     * may be null as well.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned ResultBean are
     * seen by every holder of this HomeInfoEntity2.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Groups everything the response carries beyond code and msg. Its single-valued members and
     * its lists are independent fields, and nothing here ties the size of one list to any count or
     * keeps two lists in step.
     */
    public static class ResultBean {

        private LinksBean links;
        /**
         * Held apart from isMail with no link between them. Setting mailNum to 3 leaves isMail at
         * whatever it was (0 by default), so a caller that wants the two consistent must set both.
         */
        private int mailNum;
        private String remind;
        private YejiBean yeji;
        /**
         * The list fields start as null, not as empty lists, so a loop over getBanners() on an
         * unset ResultBean throws. An empty list and a missing one are different states here.
         */
        private List<BannersBean> banners;
        private List<CustomersBean> customers;
        private List<InsProdsBean> insProds;
        private List<PlansBean> plans;
        private List<TuijianBean> tuijian;
        private int isMail;
        /**
         * A single BuoyBean, unlike popups and banners, which hold the same field layout in lists.
         */
        private BuoyBean buoy;
        private List<PopupBean> popups;
        private List<OrdersBean> orders;
        private List<IconsBean> icons;

        /**
         * Returns the live list with no copy made, so adding to or removing from it changes what
         * this ResultBean holds.
         */
        public List<BannersBean> getBanners() {
            return banners;
        }

        public BuoyBean getBuoy() {
            return buoy;
        }

        public List<CustomersBean> getCustomers() {
            return customers;
        }

        public List<IconsBean> getIcons() {
            return icons;
        }

        public List<InsProdsBean> getInsProds() {
            return insProds;
        }

        public int getIsMail() {
            return isMail;
        }

        public LinksBean getLinks() {
            return links;
        }

        public int getMailNum() {
            return mailNum;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public List<PlansBean> getPlans() {
            return plans;
        }

        public List<PopupBean> getPopups() {
            return popups;
        }

        public String getRemind() {
            return remind;
        }

        public List<TuijianBean> getTuijian() {
            return tuijian;
        }

        public YejiBean getYeji() {
            return yeji;
        }

        /**
         * Stores the caller's list reference, so later edits the caller makes to that list show
         * through getBanners. Passing null puts the field back to its unset state. The other list
         * setters below behave the same way.
         */
        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public void setBuoy(BuoyBean buoy) {
            this.buoy = buoy;
        }

        public void setCustomers(List<CustomersBean> customers) {
            this.customers = customers;
        }

        public void setIcons(List<IconsBean> icons) {
            this.icons = icons;
        }

        public void setInsProds(List<InsProdsBean> insProds) {
            this.insProds = insProds;
        }

        /**
         * Accepts any int with no check that isMail is 0 or 1. A reader treating it as a flag must
         * decide how to read values such as 2 or -1.
         */
        public void setIsMail(int isMail) {
            this.isMail = isMail;
        }

        public void setLinks(LinksBean links) {
            this.links = links;
        }

        public void setMailNum(int mailNum) {
            this.mailNum = mailNum;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        public void setPlans(List<PlansBean> plans) {
            this.plans = plans;
        }

        public void setPopups(List<PopupBean> popups) {
            this.popups = popups;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public void setTuijian(List<TuijianBean> tuijian) {
            this.tuijian = tuijian;
        }

        public void setYeji(YejiBean yeji) {
            this.yeji = yeji;
        }

        /**
         * Has the same twelve fields and accessors as PopupBean and BannersBean but no shared
         * supertype. An instance of one cannot be passed where another is expected, and a field
         * added to one must be added to the others by hand if they are to stay alike.
         */
        public static class BuoyBean {

            /**
             * The andriod spelling also appears in getAndriodImgUrl and setAndriodImgUrl, so
             * callers must use that exact spelling. Renaming the field alone does not rename its
             * accessors.
             */
            private String andriodImgUrl;
            private String andriodLink;
            private int id;
            private String iosImgUrl;
            private String iosLink;
            /**
             * Stored as a plain int with no range check; the meaning of each value lies with
             * whoever reads it.
             */
            private int jumpType;
            /**
             * An int rather than a boolean, reading 0 when never set; the class itself draws no
             * conclusion from it.
             */
            private int mustLogin;
            private String name;
            /**
             * Only stores the position value. Nothing here sorts a list of these beans by it, so a
             * caller that wants that order must sort the list itself.
             */
            private int order;
            private String wechatImgUrl;
            private String wechatLink;
            private String weprogramImgUrl;

            public String getAndriodImgUrl() {
                return andriodImgUrl;
            }

            public String getAndriodLink() {
                return andriodLink;
            }

            public int getId() {
                return id;
            }

            public String getIosImgUrl() {
                return iosImgUrl;
            }

            public String getIosLink() {
                return iosLink;
            }

            public int getJumpType() {
                return jumpType;
            }

            public int getMustLogin() {
                return mustLogin;
            }

            public String getName() {
                return name;
            }

            public int getOrder() {
                return order;
            }

            public String getWechatImgUrl() {
                return wechatImgUrl;
            }

            public String getWechatLink() {
                return wechatLink;
            }

            public String getWeprogramImgUrl() {
                return weprogramImgUrl;
            }

            public void setAndriodImgUrl(String andriodImgUrl) {
                this.andriodImgUrl = andriodImgUrl;
            }

            public void setAndriodLink(String andriodLink) {
                this.andriodLink = andriodLink;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIosImgUrl(String iosImgUrl) {
                this.iosImgUrl = iosImgUrl;
            }

            public void setIosLink(String iosLink) {
                this.iosLink = iosLink;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public void setMustLogin(int mustLogin) {
                this.mustLogin = mustLogin;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setWechatImgUrl(String wechatImgUrl) {
                this.wechatImgUrl = wechatImgUrl;
            }

            public void setWechatLink(String wechatLink) {
                this.wechatLink = wechatLink;
            }

            public void setWeprogramImgUrl(String weprogramImgUrl) {
                this.weprogramImgUrl = weprogramImgUrl;
            }
        }

        /**
         * Field for field the same as BuoyBean. ResultBean keeps these in the popups list while
         * the buoy is a single object, so code reading both must handle a list here and a possibly
         * null single value there.
         */
        public static class PopupBean {

            private String andriodImgUrl;
            private String andriodLink;
            private int id;
            private String iosImgUrl;
            private String iosLink;
            private int jumpType;
            private int mustLogin;
            private String name;
            private int order;
            private String wechatImgUrl;
            private String wechatLink;
            private String weprogramImgUrl;

            public String getAndriodImgUrl() {
                return andriodImgUrl;
            }

            public String getAndriodLink() {
                return andriodLink;
            }

            public int getId() {
                return id;
            }

            public String getIosImgUrl() {
                return iosImgUrl;
            }

            public String getIosLink() {
                return iosLink;
            }

            public int getJumpType() {
                return jumpType;
            }

            public int getMustLogin() {
                return mustLogin;
            }

            public String getName() {
                return name;
            }

            public int getOrder() {
                return order;
            }

            public String getWechatImgUrl() {
                return wechatImgUrl;
            }

            public String getWechatLink() {
                return wechatLink;
            }

            public String getWeprogramImgUrl() {
                return weprogramImgUrl;
            }

            public void setAndriodImgUrl(String andriodImgUrl) {
                this.andriodImgUrl = andriodImgUrl;
            }

            public void setAndriodLink(String andriodLink) {
                this.andriodLink = andriodLink;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIosImgUrl(String iosImgUrl) {
                this.iosImgUrl = iosImgUrl;
            }

            public void setIosLink(String iosLink) {
                this.iosLink = iosLink;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public void setMustLogin(int mustLogin) {
                this.mustLogin = mustLogin;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setWechatImgUrl(String wechatImgUrl) {
                this.wechatImgUrl = wechatImgUrl;
            }

            public void setWechatLink(String wechatLink) {
                this.wechatLink = wechatLink;
            }

            public void setWeprogramImgUrl(String weprogramImgUrl) {
                this.weprogramImgUrl = weprogramImgUrl;
            }
        }

        /**
         * Same twelve-field layout as BuoyBean and PopupBean, held in ResultBean's banners list.
         * An id, order or jumpType value carries no meaning beyond what the reading code gives it.
         */
        public static class BannersBean {

            private String andriodImgUrl;
            private String andriodLink;
            private int id;
            private String iosImgUrl;
            private String iosLink;
            private int jumpType;
            private int mustLogin;
            private String name;
            private int order;
            private String wechatImgUrl;
            private String wechatLink;
            private String weprogramImgUrl;

            public String getAndriodImgUrl() {
                return andriodImgUrl;
            }

            public String getAndriodLink() {
                return andriodLink;
            }

            public int getId() {
                return id;
            }

            public String getIosImgUrl() {
                return iosImgUrl;
            }

            public String getIosLink() {
                return iosLink;
            }

            public int getJumpType() {
                return jumpType;
            }

            public int getMustLogin() {
                return mustLogin;
            }

            public String getName() {
                return name;
            }

            public int getOrder() {
                return order;
            }

            public String getWechatImgUrl() {
                return wechatImgUrl;
            }

            public String getWechatLink() {
                return wechatLink;
            }

            public String getWeprogramImgUrl() {
                return weprogramImgUrl;
            }

            public void setAndriodImgUrl(String andriodImgUrl) {
                this.andriodImgUrl = andriodImgUrl;
            }

            public void setAndriodLink(String andriodLink) {
                this.andriodLink = andriodLink;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIosImgUrl(String iosImgUrl) {
                this.iosImgUrl = iosImgUrl;
            }

            public void setIosLink(String iosLink) {
                this.iosLink = iosLink;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public void setMustLogin(int mustLogin) {
                this.mustLogin = mustLogin;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setWechatImgUrl(String wechatImgUrl) {
                this.wechatImgUrl = wechatImgUrl;
            }

            public void setWechatLink(String wechatLink) {
                this.wechatLink = wechatLink;
            }

            public void setWeprogramImgUrl(String weprogramImgUrl) {
                this.weprogramImgUrl = weprogramImgUrl;
            }
        }

        /**
         * Holds one entry of insProds, with numeric ids and flags as ints and codes, names, images
         * and share texts as strings. All thirteen fields have a getter and a setter.
         */
        public static class InsProdsBean {


            /**
             * Spelled clasId in the field and in both accessors; callers must use the name as it
             * stands.
             */
            private int clasId;
            private int id;
            private String insCode;
            private String insImg;
            private String insName;
            /**
             * isHot and isPlan are ints with no range check, not booleans, so both read 0 on an
             * unset instance.
             */
            private int isHot;
            private int isPlan;
            /**
             * An int, so only whole numbers fit. Holding a fractional amount would mean changing
             * the type in the field, getter and setter together.
             */
            private int miniPrem;
            /**
             * The three share fields are independent strings; any of them can be null while the
             * others are set.
             */
            private String shareDesc;
            private String shareImg;
            private String shareTitle;
            private String shortInsurerName;
            private String subHead;

            public int getClasId() {
                return clasId;
            }

            public int getId() {
                return id;
            }

            public String getInsCode() {
                return insCode;
            }

            public String getInsImg() {
                return insImg;
            }

            public String getInsName() {
                return insName;
            }

            public int getIsHot() {
                return isHot;
            }

            public int getIsPlan() {
                return isPlan;
            }

            public int getMiniPrem() {
                return miniPrem;
            }

            public String getShareDesc() {
                return shareDesc;
            }

            public String getShareImg() {
                return shareImg;
            }

            public String getShareTitle() {
                return shareTitle;
            }

            public String getShortInsurerName() {
                return shortInsurerName;
            }

            public String getSubHead() {
                return subHead;
            }

            public void setClasId(int clasId) {
                this.clasId = clasId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setInsCode(String insCode) {
                this.insCode = insCode;
            }

            public void setInsImg(String insImg) {
                this.insImg = insImg;
            }

            public void setInsName(String insName) {
                this.insName = insName;
            }

            public void setIsHot(int isHot) {
                this.isHot = isHot;
            }

            public void setIsPlan(int isPlan) {
                this.isPlan = isPlan;
            }

            public void setMiniPrem(int miniPrem) {
                this.miniPrem = miniPrem;
            }

            public void setShareDesc(String shareDesc) {
                this.shareDesc = shareDesc;
            }

            public void setShareImg(String shareImg) {
                this.shareImg = shareImg;
            }

            public void setShareTitle(String shareTitle) {
                this.shareTitle = shareTitle;
            }

            public void setShortInsurerName(String shortInsurerName) {
                this.shortInsurerName = shortInsurerName;
            }

            public void setSubHead(String subHead) {
                this.subHead = subHead;
            }
        }

        /**
         * One entry of the icons list. Unlike the twelve-field beans above, it carries a single
         * link and a single icon string instead of per-platform pairs.
         */
        public static class IconsBean {
            private String code;
            private String icon;
            private int id;
            private String link;
            private String name;
            private int order;
            /**
             * A plain int that reads 0 when unset; this class gives no meaning to particular
             * values.
             */
            private int type;

            public String getCode() {
                return code;
            }

            public String getIcon() {
                return icon;
            }

            public int getId() {
                return id;
            }

            public String getLink() {
                return link;
            }

            public String getName() {
                return name;
            }

            public int getOrder() {
                return order;
            }

            public int getType() {
                return type;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * One entry of the customers list, with four fields and a getter and setter for each.
         */
        public static class CustomersBean {
            /**
             * A String, unlike the int id fields of the other beans here. Values with leading
             * zeros or non-digit characters survive as given, and comparing two ids needs equals
             * rather than ==.
             */
            private String id;
            private String img;
            /**
             * An int flag with no range check; it reads 0 when never set.
             */
            private int isCus;
            private String wechatName;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public int getIsCus() {
                return isCus;
            }

            public String getWechatName() {
                return wechatName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIsCus(int isCus) {
                this.isCus = isCus;
            }

            public void setWechatName(String wechatName) {
                this.wechatName = wechatName;
            }
        }

        /**
         * Pairs an int type with a list of ListBean entries, which makes ResultBean's tuijian
         * member a list of lists. Both the outer list and each inner list may be null.
         */
        public static class TuijianBean {
            private List<ListBean> list;
            private int type;

            public List<ListBean> getList() {
                return list;
            }

            public int getType() {
                return type;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * One inner entry of a TuijianBean. Its own type field is separate from the enclosing
             * TuijianBean's type, and nothing keeps the two equal.
             */
            public static class ListBean {

                private int id;
                private String img;
                private String link;
                private String name;
                /**
                 * page and state are ints with no range check; both read 0 when unset.
                 */
                private int page;
                private String recomId;
                /**
                 * Declared as Object, so its runtime type is whatever was passed to setSort. A
                 * reader must check with instanceof before casting, since a wrong cast throws
                 * ClassCastException.
                 */
                private Object sort;
                private int state;
                private String text;
                private int type;

                public int getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getLink() {
                    return link;
                }

                public String getName() {
                    return name;
                }

                public int getPage() {
                    return page;
                }

                public String getRecomId() {
                    return recomId;
                }

                public Object getSort() {
                    return sort;
                }

                public int getState() {
                    return state;
                }

                public String getText() {
                    return text;
                }

                public int getType() {
                    return type;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPage(int page) {
                    this.page = page;
                }

                public void setRecomId(String recomId) {
                    this.recomId = recomId;
                }

                public void setSort(Object sort) {
                    this.sort = sort;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * One entry of the orders list. Every field is a String, so codes keep their exact text
         * and no numeric parsing happens here.
         */
        public static class OrdersBean {
            private String brokerCode;
            private String brokerImg;
            private String message;
            private String proposalCode;

            public String getBrokerCode() {
                return brokerCode;
            }

            public String getBrokerImg() {
                return brokerImg;
            }

            public String getMessage() {
                return message;
            }

            public String getProposalCode() {
                return proposalCode;
            }

            public void setBrokerCode(String brokerCode) {
                this.brokerCode = brokerCode;
            }

            public void setBrokerImg(String brokerImg) {
                this.brokerImg = brokerImg;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setProposalCode(String proposalCode) {
                this.proposalCode = proposalCode;
            }
        }

        /**
         * Holds two parallel triples: cc with ccflag and ccimg, and xys with xysflag and xysimg.
         * Each triple is set field by field, so a flag can be set while its string fields stay
         * null.
         */
        public static class LinksBean {

            private String cc;
            /**
             * An int flag with no range check; as with the other flags here, an unset instance
             * reads 0.
             */
            private int ccflag;
            private String ccimg;
            private String xys;
            private int xysflag;
            private String xysimg;

            public String getCc() {
                return cc;
            }

            public int getCcflag() {
                return ccflag;
            }

            public String getCcimg() {
                return ccimg;
            }

            public String getXys() {
                return xys;
            }

            public int getXysflag() {
                return xysflag;
            }

            public String getXysimg() {
                return xysimg;
            }

            public void setCc(String cc) {
                this.cc = cc;
            }

            public void setCcflag(int ccflag) {
                this.ccflag = ccflag;
            }

            public void setCcimg(String ccimg) {
                this.ccimg = ccimg;
            }

            public void setXys(String xys) {
                this.xys = xys;
            }

            public void setXysflag(int xysflag) {
                this.xysflag = xysflag;
            }

            public void setXysimg(String xysimg) {
                this.xysimg = xysimg;
            }
        }

        /**
         * Keeps two figures in different types: premTotal as a String and saleCount as an int.
         */
        public static class YejiBean {

            /**
             * A String, so a value such as "1200.50" stays text. Adding two totals needs parsing
             * by the caller; joining "1200.50" and "300.00" with + gives "1200.50300.00", not a
             * sum.
             */
            private String premTotal;
            /**
             * An int, so it cannot exceed Integer.MAX_VALUE, and it reads 0 on an unset instance.
             */
            private int saleCount;

            public String getPremTotal() {
                return premTotal;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public void setPremTotal(String premTotal) {
                this.premTotal = premTotal;
            }

            public void setSaleCount(int saleCount) {
                this.saleCount = saleCount;
            }
        }

        /**
         * One entry of the plans list, read through getInsName, getProspDesc and getUrl, each of
         * which returns the stored string or null.
         */
        public static class PlansBean {

            private String insCode;
            private String insName;
            private String insurerName;
            private int mustLogin;
            private String prospDesc;
            private String url;

            public String getInsName() {
                return insName;
            }

            public String getProspDesc() {
                return prospDesc;
            }

            public String getUrl() {
                return url;
            }

            public void setInsName(String insName) {
                this.insName = insName;
            }

            public void setProspDesc(String prospDesc) {
                this.prospDesc = prospDesc;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
