/*
 * Aggregates everything one product detail carries: a single GoodsInfoBean, a list of
 * ImagesInfoListBean entries, a list of ActivityBean entries, one GoodsConfigBean and a list of
 * GoodsDetailsListBean entries. The outer getters hand back the very list or object stored, so
 * changes made through them show up in this bean, and each value stays null until its setter runs.
 * The four nested types are non-static inner classes. Every instance holds a hidden reference to
 * an enclosing GoodsDetailBean and must be created from one, as in detail.new GoodsConfigBean().
 * No class here computes anything; each accessor stores or returns one field.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailBean implements Serializable {
    /**
     * A single object rather than a list. It is null until setGoodsInfo is called, so callers
     * reading fields from it need a null check.
     */
    private GoodsInfoBean goodsInfo;
    /**
     * Lists are kept by reference, not copied: if a list passed to a setter is later modified, the
     * getter returns the modified contents.
     */
    private List<ImagesInfoListBean> imagesInfoList;
    private List<ActivityBean> activityInfo;
    private GoodsConfigBean goodsConfig;
    /**
     * Entries keep whatever order the setter received; this bean does not sort them.
     */
    private List<GoodsDetailsListBean> goodsDetailsList;

    /**
     * Returns the stored list itself, which may be null or empty, so code iterating it must handle
     * both cases.
     */
    public List<ActivityBean> getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(List<ActivityBean> activityInfo) {
        this.activityInfo = activityInfo;
    }

    /**
     * Null when never set, so reading a ratio or limit from the result needs a guard.
     */
    public GoodsConfigBean getGoodsConfig() {
        return goodsConfig;
    }

    public void setGoodsConfig(GoodsConfigBean goodsConfig) {
        this.goodsConfig = goodsConfig;
    }

    /**
     * Returns the stored instance itself, so setting a field on the result changes this detail.
     */
    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<GoodsDetailsListBean> getGoodsDetailsList() {
        return goodsDetailsList;
    }

    public void setGoodsDetailsList(List<GoodsDetailsListBean> goodsDetailsList) {
        this.goodsDetailsList = goodsDetailsList;
    }

    public List<ImagesInfoListBean> getImagesInfoList() {
        return imagesInfoList;
    }

    public void setImagesInfoList(List<ImagesInfoListBean> imagesInfoList) {
        this.imagesInfoList = imagesInfoList;
    }

    /**
     * An inner class, not a static one. Java serialization of a GoodsInfoBean also writes its
     * enclosing GoodsDetailBean, and constructing one needs an outer instance, e.g. detail.new
     * GoodsInfoBean().
     */
    public class GoodsInfoBean implements Serializable {
        private long createdStamp;
        private String goodsCombination;
        private String goodsName;
        private String goodsTypeId;
        private String id;
        private String imageUrl;
        /**
         * fare is the one field this type has beyond GoodsBean. It is a string like the prices, so
         * it needs parsing before any sum.
         */
        private String fare;

        public String getFare() {
            return fare;
        }

        public void setFare(String fare) {
            this.fare = fare;
        }

        /**
         * The three int markers default to 0 when absent, which cannot be told apart from an
         * explicit 0.
         */
        private int isDelete;
        private int isRecommend;
        private int isShelves;
        private long lastUpdatedStamp;
        private String operator;
        private String operatorId;
        private String originalPrice;
        private String remarks;
        /**
         * salesPrice and originalPrice are strings, so "9.9" and "9.90" compare unequal and
         * arithmetic needs parsing first.
         */
        private String salesPrice;
        private String shelvesType;
        private String goodsTypeName;
        private String bagImageUrl;
        /**
         * No bound is enforced; any int, including a negative one, is stored as given.
         */
        private int stock;

        public String getBagImageUrl() {
            return bagImageUrl;
        }

        public void setBagImageUrl(String bagImageUrl) {
            this.bagImageUrl = bagImageUrl;
        }

        /**
         * Both stamps are longs passed through unchanged; a value of 0 means it was either never
         * set or actually 0.
         */
        public long getCreatedStamp() {
            return createdStamp;
        }

        public void setCreatedStamp(long createdStamp) {
            this.createdStamp = createdStamp;
        }

        public String getGoodsCombination() {
            return goodsCombination;
        }

        public void setGoodsCombination(String goodsCombination) {
            this.goodsCombination = goodsCombination;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsTypeId() {
            return goodsTypeId;
        }

        public void setGoodsTypeId(String goodsTypeId) {
            this.goodsTypeId = goodsTypeId;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public void setGoodsTypeName(String goodsTypeName) {
            this.goodsTypeName = goodsTypeName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getIsShelves() {
            return isShelves;
        }

        public void setIsShelves(int isShelves) {
            this.isShelves = isShelves;
        }

        public long getLastUpdatedStamp() {
            return lastUpdatedStamp;
        }

        public void setLastUpdatedStamp(long lastUpdatedStamp) {
            this.lastUpdatedStamp = lastUpdatedStamp;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getSalesPrice() {
            return salesPrice;
        }

        public void setSalesPrice(String salesPrice) {
            this.salesPrice = salesPrice;
        }

        public String getShelvesType() {
            return shelvesType;
        }

        public void setShelvesType(String shelvesType) {
            this.shelvesType = shelvesType;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }
    }

    /**
     * One image entry. Like the other nested types it is an inner class, so each entry in
     * imagesInfoList keeps a reference to the GoodsDetailBean that created it.
     */
    public class ImagesInfoListBean implements Serializable {
        private long createdStamp;
        private String id;
        private String imageUrl;
        private int isDelete;
        private long lastUpdatedStamp;
        /**
         * location and relationId are opaque strings here; this class does not interpret them or
         * check them against any goods id.
         */
        private String location;
        private String relationId;

        /**
         * createdStamp and lastUpdatedStamp are independent longs; nothing ensures the update
         * stamp is not the earlier one.
         */
        public long getCreatedStamp() {
            return createdStamp;
        }

        public void setCreatedStamp(long createdStamp) {
            this.createdStamp = createdStamp;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public long getLastUpdatedStamp() {
            return lastUpdatedStamp;
        }

        public void setLastUpdatedStamp(long lastUpdatedStamp) {
            this.lastUpdatedStamp = lastUpdatedStamp;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getRelationId() {
            return relationId;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }
    }

    /**
     * Purchase limits, share ratios, deduction switches and deduction ratios, all stored without
     * any cross-checks between fields.
     */
    public class GoodsConfigBean implements Serializable {
        private int agentShareFlag;
        /**
         * The three share ratios are ints, so they cannot hold fractions; a value of 5 is stored
         * as 5, with no scaling applied here.
         */
        private int channelShareRatio;
        private int cityShareRatio;
        private long createdStamp;
        private String distributionType;
        private String id;
        /**
         * isBalanceDeduction and isJybDeduction are ints kept apart from their float ratios below.
         * Nothing here ties a ratio to its switch, so a ratio may be nonzero while the switch is
         * 0.
         */
        private int isBalanceDeduction;
        private int isDelete;
        private int isJybDeduction;
        private int isToBag;
        private long lastUpdatedStamp;
        private String productId;
        private int provinceShareRatio;
        /**
         * purchaseLower and purchaseUpper are independent ints. Nothing checks that lower is at
         * most upper, so lower 5 with upper 2 is stored as is.
         */
        private int purchaseLower;
        private int purchaseUpper;
        /**
         * Stored as an int with no currency unit attached; the scale is whatever the source used.
         */
        private int shareMoney;
        /**
         * The deduction ratios are floats, so a value such as 0.1 is held only approximately;
         * multiplying by a price and rounding the result is left to the caller.
         */
        private float jybDeductionRatio;//驾悦宝抵扣比例
        private float balanceDeductionRatio;//余额抵扣比例

        public float getJybDeductionRatio() {
            return jybDeductionRatio;
        }

        public void setJybDeductionRatio(float jybDeductionRatio) {
            this.jybDeductionRatio = jybDeductionRatio;
        }

        public float getBalanceDeductionRatio() {
            return balanceDeductionRatio;
        }

        public void setBalanceDeductionRatio(float balanceDeductionRatio) {
            this.balanceDeductionRatio = balanceDeductionRatio;
        }

        /**
         * An int marker with no meaning assigned in this class; it defaults to 0.
         */
        public int getAgentShareFlag() {
            return agentShareFlag;
        }

        public void setAgentShareFlag(int agentShareFlag) {
            this.agentShareFlag = agentShareFlag;
        }

        public int getChannelShareRatio() {
            return channelShareRatio;
        }

        public void setChannelShareRatio(int channelShareRatio) {
            this.channelShareRatio = channelShareRatio;
        }

        public int getCityShareRatio() {
            return cityShareRatio;
        }

        public void setCityShareRatio(int cityShareRatio) {
            this.cityShareRatio = cityShareRatio;
        }

        public long getCreatedStamp() {
            return createdStamp;
        }

        public void setCreatedStamp(long createdStamp) {
            this.createdStamp = createdStamp;
        }

        public String getDistributionType() {
            return distributionType;
        }

        public void setDistributionType(String distributionType) {
            this.distributionType = distributionType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsBalanceDeduction() {
            return isBalanceDeduction;
        }

        public void setIsBalanceDeduction(int isBalanceDeduction) {
            this.isBalanceDeduction = isBalanceDeduction;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public int getIsJybDeduction() {
            return isJybDeduction;
        }

        public void setIsJybDeduction(int isJybDeduction) {
            this.isJybDeduction = isJybDeduction;
        }

        public int getIsToBag() {
            return isToBag;
        }

        public void setIsToBag(int isToBag) {
            this.isToBag = isToBag;
        }

        public long getLastUpdatedStamp() {
            return lastUpdatedStamp;
        }

        public void setLastUpdatedStamp(long lastUpdatedStamp) {
            this.lastUpdatedStamp = lastUpdatedStamp;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getProvinceShareRatio() {
            return provinceShareRatio;
        }

        public void setProvinceShareRatio(int provinceShareRatio) {
            this.provinceShareRatio = provinceShareRatio;
        }

        public int getPurchaseLower() {
            return purchaseLower;
        }

        public void setPurchaseLower(int purchaseLower) {
            this.purchaseLower = purchaseLower;
        }

        public int getPurchaseUpper() {
            return purchaseUpper;
        }

        public void setPurchaseUpper(int purchaseUpper) {
            this.purchaseUpper = purchaseUpper;
        }

        public int getShareMoney() {
            return shareMoney;
        }

        public void setShareMoney(int shareMoney) {
            this.shareMoney = shareMoney;
        }
    }

    /**
     * One detail block with text content and an image URL. It is an inner class like its siblings,
     * so it cannot be created without an enclosing GoodsDetailBean.
     */
    public class GoodsDetailsListBean implements Serializable {
        /**
         * Stored exactly as given; no escaping or trimming happens here.
         */
        private String content;
        private long createdStamp;
        private String id;
        private String imageUrl;
        private int isDelete;
        private long lastUpdatedStamp;
        /**
         * A plain string; nothing here checks it against GoodsConfigBean's productId or the goods
         * id.
         */
        private String productId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatedStamp() {
            return createdStamp;
        }

        public void setCreatedStamp(long createdStamp) {
            this.createdStamp = createdStamp;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public long getLastUpdatedStamp() {
            return lastUpdatedStamp;
        }

        public void setLastUpdatedStamp(long lastUpdatedStamp) {
            this.lastUpdatedStamp = lastUpdatedStamp;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
