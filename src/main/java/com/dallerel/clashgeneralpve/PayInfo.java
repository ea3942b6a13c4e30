/*
 * Maps each numeric product id to a product name string through enum constants, with lookups in
 * both directions plus access by position. Both lookups scan values() in declaration order and
 * return the first match or null, so ids and names are expected to be unique. Declaration order
 * also fixes the index used by getPayInfoByIndex and the total from getProductCount.
 */
package com.dallerel.clashgeneralpve;

public enum PayInfo {
    PAY_INFO1(10001,"g7.cn.asba012203001.coin.199"),
    PAY_INFO2(10002,"g7.cn.asba012203001.coin.499"),
    PAY_INFO3(10003,"g7.cn.asba012203001.coin.999"),
    PAY_INFO4(10004,"g7.cn.asba012203001.coin.1999"),
    PAY_INFO5(10005,"g7.cn.asba012203001.coin.4999"),
    PAY_INFO6(10006,"g7.cn.asba012203001.coin.9999"),
    PAY_INFO7(10007,"g7.cn.asba012203001.diamond.199"),
    PAY_INFO8(10008,"g7.cn.asba012203001.diamond.499"),
    PAY_INFO9(10009,"g7.cn.asba012203001.diamond.999"),
    PAY_INFO10(10010,"g7.cn.asba012203001.diamond.1999"),
    PAY_INFO11(10011,"g7.cn.asba012203001.diamond.4999"),
    PAY_INFO12(10012,"g7.cn.asba012203001.diamond.9999"),
    PAY_INFO13(10013,"g7.cn.asba012203001.raresoldierchest.1999"),
    PAY_INFO14(10014,"g7.cn.asba012203001.epicsoldierchest.4999"),
    PAY_INFO15(10015,"g7.cn.asba012203001.legendsoldierchest.9999"),
    PAY_INFO16(10016,"g7.cn.asba012203001.dailydeal.099"),
    PAY_INFO17(10017,"g7.cn.asba012203001.dailydeal.499"),
    PAY_INFO18(10018,"g7.cn.asba012203001.battlepass.499"),
    PAY_INFO19(10019,"g7.cn.asba012203001.diamondoffer.999"),
    PAY_INFO20(10020,"g7.cn.asba012203001.diamondoffer.1999"),
    PAY_INFO21(10021,"g7.cn.asba012203001.coinsoffer.999"),
    PAY_INFO22(10022,"g7.cn.asba012203001.coinsoffer.1999"),
    PAY_INFO23(10023,"g7.cn.asba012203001.diamondfund.1999"),
    PAY_INFO24(10024,"g7.cn.asba012203001.coinsfund.1999"),
    PAY_INFO25(10025,"g7.cn.asba012203001.glorymonthcard.499"),
    PAY_INFO26(10026,"g7.cn.asba012203001.suprememonthcard.1299"),
    PAY_INFO27(10027,"g7.cn.asba012203001.soldierpack.199"),
    PAY_INFO28(10028,"g7.cn.asba012203001.soldierpack.499"),
    PAY_INFO29(10029,"g7.cn.asba012203001.soldierpack.999"),
    PAY_INFO30(10030,"g7.cn.asba012203001.first.top.up.199"),
    PAY_INFO31(10031,"g7.cn.asba012203001.legendary.hero.dragon.999"),
    PAY_INFO32(10032,"g7.cn.asba012203001.coinoffer.499"),
    PAY_INFO33(10033,"g7.cn.asba012203001.coinoffer.999"),
    PAY_INFO34(10034,"g7.cn.asba012203001.double.coin.199"),
    PAY_INFO35(10035,"g7.cn.asba012203001.double.coin.499"),
    PAY_INFO36(10036,"g7.cn.asba012203001.double.coin.999"),
    PAY_INFO37(10037,"g7.cn.asba012203001.double.coin.1999"),
    PAY_INFO38(10038,"g7.cn.asba012203001.double.coin.4999"),
    PAY_INFO39(10039,"g7.cn.asba012203001.double.coin.9999"),
    PAY_INFO40(10040,"g7.cn.asba012203001.double.diamond.199"),
    PAY_INFO41(10041,"g7.cn.asba012203001.double.diamond.499"),
    PAY_INFO42(10042,"g7.cn.asba012203001.double.diamond.999"),
    PAY_INFO43(10043,"g7.cn.asba012203001.double.diamond.1999"),
    PAY_INFO44(10044,"g7.cn.asba012203001.double.diamond.4999"),
    PAY_INFO45(10045,"g7.cn.asba012203001.double.diamond.9999"),
    PAY_INFO46(10046,"g7.cn.asba012203001.novice.003"),
    PAY_INFO47(10047,"g7.cn.asba012203001.choice.hero.199"),
    PAY_INFO48(10048,"g7.cn.asba012203001.choice.soldier.199"),
    /**
     * Last constant, whose id and name are both 99999; it counts toward getProductCount and sits
     * at the final index like any other entry.
     */
    PAY_INFO99999(99999,"99999"),
    ;
    private String productName;
    private Integer productId;

    /**
     * Arguments come id first, then name, matching each constant's declaration above.
     */
    PayInfo(Integer productId,String productName){
        this.productName = productName;
        this.productId = productId;
    }
    public  String getProductName(){
        return productName;
    }
    public Integer getProductId() {
        return productId;
    }
    /**
     * The int argument is boxed, so Integer.equals compares by value; for example 10003 returns
     * the third constant's name, and an unknown id such as 20000 returns null.
     */
    public static String getProductNameById(int id){
        String productName = null;
        for(PayInfo payInfo:PayInfo.values()){
            if(payInfo.getProductId().equals(id)){
                productName = payInfo.getProductName();
                break;
            }
        }
        return productName;
    }
    /**
     * Matching is exact and case-sensitive; because every stored name is a non-null literal, a
     * null argument simply finds no match and yields null.
     */
    public static Integer getProductIdByName(String productName){
        Integer productId = null;
        for(PayInfo payInfo:PayInfo.values()){
            if(payInfo.getProductName().equals(productName)){
                productId = payInfo.getProductId();
                break;
            }
        }
        return productId;
    }
    /**
     * Counts every constant including PAY_INFO99999, so the result is 49.
     */
    public static Integer getProductCount(){
        return PayInfo.values().length;
    }
    /**
     * Out-of-range indexes return null instead of throwing; for example 0 gives PAY_INFO1, 48
     * gives PAY_INFO99999 and 49 gives null.
     */
    public static PayInfo getPayInfoByIndex(int index){
        PayInfo rtnInfo = null;
        if(index >= 0 && index < PayInfo.values().length){
            rtnInfo = PayInfo.values()[index];
        }
        return rtnInfo;
    }
}
