/*
 * Holds the constants client code uses to call the backend: a success status code, a platform
 * label, an app name and endpoint URLs. All endpoints share one https host and are grouped by
 * path: user for codes, registration and applications, shuing for home page data and contact,
 * product for listings and filters, cardm for card data, and push for device binding and messages.
 */
package com.cyvebex.appqi.utils;

/**
 * 规定接口API
 */

public class Api {

    /**
     * 成功状态码
     */
    public static int SUCCESS = 200;

    /**
     * Final, unlike SUCCESS above, which is a plain static field and can be reassigned at run
     * time.
     */
    public static final String deviceType = "android";

    /**
     * appName
     */
    public static final String appName = "ymsj1";
    public static final String verUrl = "https://api.example/api/user/getcode";  // 获取验证码接口
    public static final String loginUrl = "https://api.example/api/user/register";//注册
    public static final String applyUrl = "https://api.example/api/user/apption";//申请
    public static final String viewPagerUrl = "https://api.example/api/shuing";//首页焦点图
    public static final String platformUrl = "https://api.example/api/shuing/platform";//平台名称
    public static final String recommendUrl = "https://api.example/api/shuing/todays";//每日推荐
    public static final String channelUrl = "https://api.example/api/shuing/pformchannel";//通道
    public static final String switchUrl = "https://api.example/api/shuing/pformswitch";//跳转
    public static final String selectUrl = "https://api.example/api/shuing/pformchannels";//快速筛选的平台
    public static final String sortUrl = "https://api.example/api/shuing/menulist";//分类目录
    public static final String listUrl = "https://api.example/api/product/index";//首页列表
    public static final String aboutUsUrl = "https://api.example/api/product/abouts";//关于我们
    public static final String detailUrl = "https://api.example/api/product/details/id";//商品详情
    public static final String sortFilterUrl = "https://api.example/api/product/screen";//筛选分类目录
    /**
     * The one product endpoint without a note; it sits under the same path as the screening and
     * amount endpoints.
     */
    public static final String filterUrl = "https://api.example/api/product/productions";
    public static final String sumFilterUrl = "https://api.example/api/product/lamount";//筛选总额
    public static final String creditClassifyUrl = "https://api.example/api/cardm/index";//信用卡分类
    public static final String creditListUrl = "https://api.example/api/cardm/cardlimit";//信用卡列表
    public static final String cardClickUrl = "https://api.example/api/cardm/statis";//信用卡点击统计
    public static final String connectionUsUrl = "https://api.example/api/shuing/contactus";//联系我们
    public static final String bindDeviceIdUrl = "https://api.example/api/push/index";//绑定设备码
    public static final String messageListUrl = "https://api.example/api/push/message";//消息列表
    public static final String messageStatusUrl = "https://api.example/api/push/mesonof";//设置成已读状态
    public static final String removeMessageUrl = "https://api.example/api/push/mesdelall";//清除全部消息
    /**
     * Differs from removeMessageUrl only by its missing all suffix, so take care which of the two
     * a delete call uses.
     */
    public static final String deleteMessageUrl = "https://api.example/api/push/mesdel";//删除一条消息
}
