/*
 * Models a response envelope whose payload sits under broker rather than result: a message, an int
 * code and one BrokerBean. BrokerBean stores a profile as flat fields plus a MapBean. The MapBean
 * groups a TempBean of an id, name, code, colour and image-URL strings with an InsBean of product
 * values. Reading a nested value means walking broker, then map, then temp or ins, checking each
 * step for null. All classes are plain mutable holders: getters return fields as stored and
 * setters overwrite them, with no validation or derived values.
 */
package cn.com.renbeto.yijiabao.entity;

import java.util.List;

public class PersonalEntity {

    private String msg;
    /**
     * Null until setBroker is called. getBroker returns that same instance, so changes made
     * through it are seen by every holder of this entity.
     */
    private BrokerBean broker;
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BrokerBean getBroker() {
        return broker;
    }

    public void setBroker(BrokerBean broker) {
        this.broker = broker;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Flat profile record. Identifiers here mix types: its own id is a String, while insId,
     * brokerType, gender and dataSource are ints, as are the nested TempBean and InsBean ids.
     * Comparisons across them need conversion.
     */
    public static class BrokerBean {

        private String headImg;
        /**
         * Two phone fields are kept, regMobile and mobile, each with its own accessor pair;
         * nothing keeps them in step.
         */
        private String regMobile;
        private String name;
        private String postcardCode;
        /**
         * Kept as a raw int; no constants or range checks are defined for it here.
         */
        private int brokerType;
        private String mobile;
        private String brokerCode;
        private String licenseNo;
        private int insId;
        private String orgName;
        private String companyName;
        private String nickName;
        private String individual;
        /**
         * Held as one String; any splitting into separate values is left to the caller.
         */
        private String pinCodes;
        private String mkServiceName;
        private String inviteName;
        /**
         * Date and time values such as employDate and appRegTime are Strings, so ordering or
         * arithmetic on them needs parsing first.
         */
        private String employDate;
        /**
         * Kept as a String here, while grade fields in other entities of this package are ints.
         */
        private String brokeGrade;
        private String practiceArea;
        /**
         * Stored as an int; the class gives no mapping from its numbers to meanings.
         */
        private int gender;
        /**
         * company and companyName are separate fields with separate accessors; setting one leaves
         * the other untouched.
         */
        private String company;
        private String companyPro;
        private String inviteMobile;
        /**
         * Null unless setMap is called. It is the only nested object in BrokerBean and holds both
         * the temp and ins sub-objects.
         */
        private MapBean map;
        /**
         * wechat and htUrl are plain Strings; no format check is made on the URL or account text.
         */
        private String wechat;
        private String htUrl;
        private String firectorName;
        private int dataSource;
        private String appRegTime;
        private String id;
        /**
         * Null until set; otherwise it is the exact list passed to setPersonImgs, returned without
         * copying. Callers that add or remove entries change this bean's state.
         */
        private List<String> personImgs;

        /**
         * Accessors here come as getter-then-setter pairs per field, unlike the other entities in
         * this package, which list all getters before all setters.
         */
        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getRegMobile() {
            return regMobile;
        }

        public void setRegMobile(String regMobile) {
            this.regMobile = regMobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPostcardCode() {
            return postcardCode;
        }

        public void setPostcardCode(String postcardCode) {
            this.postcardCode = postcardCode;
        }

        public int getBrokerType() {
            return brokerType;
        }

        public void setBrokerType(int brokerType) {
            this.brokerType = brokerType;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getBrokerCode() {
            return brokerCode;
        }

        public void setBrokerCode(String brokerCode) {
            this.brokerCode = brokerCode;
        }

        public String getLicenseNo() {
            return licenseNo;
        }

        public void setLicenseNo(String licenseNo) {
            this.licenseNo = licenseNo;
        }

        public int getInsId() {
            return insId;
        }

        public void setInsId(int insId) {
            this.insId = insId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIndividual() {
            return individual;
        }

        public void setIndividual(String individual) {
            this.individual = individual;
        }

        public String getPinCodes() {
            return pinCodes;
        }

        public void setPinCodes(String pinCodes) {
            this.pinCodes = pinCodes;
        }

        public String getMkServiceName() {
            return mkServiceName;
        }

        public void setMkServiceName(String mkServiceName) {
            this.mkServiceName = mkServiceName;
        }

        public String getInviteName() {
            return inviteName;
        }

        public void setInviteName(String inviteName) {
            this.inviteName = inviteName;
        }

        public String getEmployDate() {
            return employDate;
        }

        public void setEmployDate(String employDate) {
            this.employDate = employDate;
        }

        public String getBrokeGrade() {
            return brokeGrade;
        }

        public void setBrokeGrade(String brokeGrade) {
            this.brokeGrade = brokeGrade;
        }

        public String getPracticeArea() {
            return practiceArea;
        }

        public void setPracticeArea(String practiceArea) {
            this.practiceArea = practiceArea;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getCompany() {
            return company;
        }

        public String getCompanyPro() {
            return companyPro;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getInviteMobile() {
            return inviteMobile;
        }

        public void setInviteMobile(String inviteMobile) {
            this.inviteMobile = inviteMobile;
        }

        public MapBean getMap() {
            return map;
        }

        public void setMap(MapBean map) {
            this.map = map;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getHtUrl() {
            return htUrl;
        }

        public void setHtUrl(String htUrl) {
            this.htUrl = htUrl;
        }

        public String getFirectorName() {
            return firectorName;
        }

        public void setFirectorName(String firectorName) {
            this.firectorName = firectorName;
        }

        public int getDataSource() {
            return dataSource;
        }

        public void setDataSource(int dataSource) {
            this.dataSource = dataSource;
        }

        public String getAppRegTime() {
            return appRegTime;
        }

        public void setAppRegTime(String appRegTime) {
            this.appRegTime = appRegTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getPersonImgs() {
            return personImgs;
        }

        public void setPersonImgs(List<String> personImgs) {
            this.personImgs = personImgs;
        }

        /**
         * Groups two independent sub-objects. Either may be null on its own, so check each before
         * reading its fields.
         */
        public static class MapBean {

            private TempBean temp;
            private InsBean ins;

            public TempBean getTemp() {
                return temp;
            }

            public void setTemp(TempBean temp) {
                this.temp = temp;
            }

            public InsBean getIns() {
                return ins;
            }

            public void setIns(InsBean ins) {
                this.ins = ins;
            }

            /**
             * Holds one int id and five Strings: name, code, a background colour and two image
             * URLs. The colour is text, so it must be parsed before use as a colour value.
             */
            public static class TempBean {

                private int id;
                private String name;
                private String code;
                private String backgroundColor;
                private String thumbnailUrl;
                private String backgroundUrl;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getBackgroundColor() {
                    return backgroundColor;
                }

                public void setBackgroundColor(String backgroundColor) {
                    this.backgroundColor = backgroundColor;
                }

                public String getThumbnailUrl() {
                    return thumbnailUrl;
                }

                public void setThumbnailUrl(String thumbnailUrl) {
                    this.thumbnailUrl = thumbnailUrl;
                }

                public String getBackgroundUrl() {
                    return backgroundUrl;
                }

                public void setBackgroundUrl(String backgroundUrl) {
                    this.backgroundUrl = backgroundUrl;
                }
            }

            /**
             * Holds a name, an image string and three ints. Its id is separate from BrokerBean's
             * String id and from TempBean's id.
             */
            public static class InsBean {

                private String insName;
                private int id;
                private String topImg;
                /**
                 * Field, getter and setter share this spelling, so a rename must change all three
                 * together.
                 */
                private int clasId;
                /**
                 * An int, so only whole units can be stored and fractional values cannot be
                 * represented.
                 */
                private int miniPrem;

                public String getInsName() {
                    return insName;
                }

                public void setInsName(String insName) {
                    this.insName = insName;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getTopImg() {
                    return topImg;
                }

                public void setTopImg(String topImg) {
                    this.topImg = topImg;
                }

                public int getClasId() {
                    return clasId;
                }

                public void setClasId(int clasId) {
                    this.clasId = clasId;
                }

                public int getMiniPrem() {
                    return miniPrem;
                }

                public void setMiniPrem(int miniPrem) {
                    this.miniPrem = miniPrem;
                }
            }
        }
    }
}
