/*
 * Displays one glyph from a bundled TrueType icon font as a JavaFX Text node, chosen by a string
 * key. When the class loads, the font is read once from the classpath resource /fonts/iconfont.ttf
 * into a shared static Font, and a static table is filled that maps each key to a one-character
 * string. Every instance starts with that shared font. The key constructor and setIcon look the
 * key up and put the resulting character into the node's text, setSize rebuilds the font at a new
 * point size, and setColor parses a color string into the fill. Three JavaFX properties keep the
 * latest arguments given to those setters next to the visual changes the setters make.
 */
package com.lorrilio.faas.upgrade.client.uicomps.icons;

import com.lorrilio.framework.boot.utils.utils.files.FileUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

/**
 * Extends Text so an icon can go anywhere a Node is accepted and can be positioned and filled like
 * ordinary text; what appears is simply the character that the loaded font draws for the mapped
 * code point.
 */
public class IconFont extends Text {
    /**
     * Static initializers run in textual order, so this is set before the MAP block runs; it is
     * evaluated once per loading of the class and the same Font object is handed to every
     * instance, and any exception thrown while loading it would surface as a failure to initialize
     * the class itself rather than of a single node.
     */
    private final static Font ICONSFONT=loadIconsFont();

    /**
     * Looks the resource up from the classpath root because of the leading slash, so the file must
     * sit at fonts/iconfont.ttf among the resources; Font.loadFont returns null when the data
     * cannot be loaded as a font, in which case ICONSFONT holds null and every new node is given
     * that null as its font.
     */
    private static Font loadIconsFont() {
        // Class.getResourceAsStream returns null instead of throwing when no resource exists at
        // that path, so a missing file shows up only inside the loadFont call below.
        InputStream in = IconFont.class.getResourceAsStream("/fonts/iconfont.ttf");
        try {
            // The size argument of -1 is not a usable point size; what matters for later calls is
            // that loading makes the font's family available by name, which setSize depends on
            // when it builds new Font objects from that family.
            return Font.loadFont(in, -1);
        } finally {
            // Runs in finally so the stream is handed to FileUtil.close both when loadFont returns
            // and when it throws, and the stream is opened and released within this one method.
            FileUtil.close(in);
        }
    }
    /**
     * Key-to-character table shared by all instances; it is written only in the static block below
     * and afterwards only read, by the key constructor and by setIcon. Lookups go through
     * String.equals, so a key must match exactly, including the icon- prefix and letter case, as
     * in icon-PDF or icon-JAVAyuyan.
     */
    private final static Map<String, String> MAP;
    static {
        // A plain HashMap is sufficient here because it is written only during class
        // initialization, which the JVM finishes before any thread can use the class; iteration
        // order plays no part since the map is only ever queried by key, and if the same key were
        // put twice the later value would replace the earlier one.
        MAP=new HashMap<>();
        // Each value is a one-character string holding a code point in the Unicode private use
        // range; what is drawn is whatever glyph iconfont.ttf assigns to that code point, so
        // editing a value here or replacing the font file changes the picture without raising any
        // error.
        MAP.put("icon-diqiu", "\ueea4");
        MAP.put("icon-debug", "\uee97");
        MAP.put("icon-daimaanquan", "\uee98");
        MAP.put("icon-renyuan2", "\uee99");
        MAP.put("icon-shenqingzhuzuoquan", "\uee9a");
        MAP.put("icon-dulibushu", "\uee9b");
        MAP.put("icon-yijianbushu", "\uee9c");
        MAP.put("icon-JAVAyuyan", "\uee9d");
        MAP.put("icon-zaixianDebug", "\uee9e");
        MAP.put("icon-zujian", "\uee9f");
        MAP.put("icon-zaixiansheji", "\ueea0");
        MAP.put("icon-zaixianfabu", "\ueea1");
        MAP.put("icon-zaixianceshi", "\ueea2");
        MAP.put("icon-zaixiankaifa", "\ueea3");
        MAP.put("icon-jinrichengjiaoliang", "\ue9f5");
        MAP.put("icon-jinrichengjiaoe", "\ue9f6");
        MAP.put("icon-zhanghuzonge", "\ue9f7");
        MAP.put("icon-dongjiezijin", "\uea0e");
        MAP.put("icon-keyongyue", "\uea14");
        MAP.put("icon-xieyidaiqueren", "\uecd8");
        MAP.put("icon-canjiadejingmai", "\uecd9");
        MAP.put("icon-faqidejingmai", "\uecdb");
        MAP.put("icon-faqidejingmai1", "\uecdc");
        MAP.put("icon-canjiadejingmai1", "\uecde");
        MAP.put("icon-kecanjia", "\uece0");
        MAP.put("icon-jingmaidaipingbiao", "\uece2");
        MAP.put("icon-dingdandaiqueren", "\uece3");
        MAP.put("icon-nuochengdaishenhe", "\uece4");
        MAP.put("icon-nuochengdaiqueren", "\uece5");
        MAP.put("icon-xitong", "\uee96");
        MAP.put("icon-jiantou4", "\uee95");
        MAP.put("icon-dingweiliebiao", "\uee8a");
        MAP.put("icon-daichuyuan", "\uee8b");
        MAP.put("icon-tiaodupaidui", "\uee8c");
        MAP.put("icon-yaoqing", "\uee8d");
        MAP.put("icon-jinrichuyuan", "\uee8e");
        MAP.put("icon-qiandao", "\uee8f");
        MAP.put("icon-yuanqufangke", "\uee90");
        MAP.put("icon-yuanqucheliang", "\uee91");
        MAP.put("icon-yubao", "\uee92");
        MAP.put("icon-jinrifangke", "\uee93");
        MAP.put("icon-zhuangxiezhong", "\uee94");
        MAP.put("icon-shebei", "\uee82");
        MAP.put("icon-cheliang2", "\uee83");
        MAP.put("icon-fangke", "\uee84");
        MAP.put("icon-zhineng", "\uee85");
        MAP.put("icon-zhuangxiecheliang", "\uee86");
        MAP.put("icon-zhinengku", "\uee87");
        MAP.put("icon-renyuan1", "\uee88");
        MAP.put("icon-tiaodu", "\uee89");
        MAP.put("icon-qiehuan", "\uee81");
        MAP.put("icon-tihuoyubao", "\uee7f");
        MAP.put("icon-guohuyubao1", "\uee80");
        MAP.put("icon-leijishuliang", "\uee7d");
        MAP.put("icon-dangrishuliang", "\uee7e");
        MAP.put("icon-huozhu", "\uee79");
        MAP.put("icon-yishenpi", "\uee7a");
        MAP.put("icon-shijian", "\uee7b");
        MAP.put("icon-chengyunshang", "\uee7c");
        MAP.put("icon-gengduoyewu", "\uebfb");
        MAP.put("icon-weishoucang", "\uec0c");
        MAP.put("icon-shoucang2", "\uec0d");
        MAP.put("icon-jiantou3", "\uee76");
        MAP.put("icon-zhongdian", "\uee77");
        MAP.put("icon-qidian", "\uee78");
        MAP.put("icon-jiazaizhong", "\uee75");
        MAP.put("icon-fenshu", "\uee74");
        MAP.put("icon-falv", "\uee6f");
        MAP.put("icon-jineng", "\uee70");
        MAP.put("icon-tishi1", "\uee71");
        MAP.put("icon-zhidu", "\uee72");
        MAP.put("icon-anquan", "\uee73");
        MAP.put("icon-chuchang", "\uee66");
        MAP.put("icon-daiti", "\uee67");
        MAP.put("icon-jinchang", "\uee68");
        MAP.put("icon-cunliang", "\uee69");
        MAP.put("icon-kucun1", "\uee6a");
        MAP.put("icon-weiti", "\uee6b");
        MAP.put("icon-cheliang1", "\uee6c");
        MAP.put("icon-shiti", "\uee6d");
        MAP.put("icon-kaidan", "\uee6e");
        MAP.put("icon-guizhangzhidu", "\uee5f");
        MAP.put("icon-yuanquzhidu", "\uee60");
        MAP.put("icon-yewuliucheng", "\uee61");
        MAP.put("icon-lianxiwomen", "\uee62");
        MAP.put("icon-pingtaijianjie", "\uee63");
        MAP.put("icon-sousuo2", "\uee64");
        MAP.put("icon-yuanquditu", "\uee65");
        MAP.put("icon-jiantou2", "\uee5a");
        MAP.put("icon-kaifashijian", "\uee5b");
        MAP.put("icon-jieshengkaizhi", "\uee5c");
        MAP.put("icon-duigou2", "\uee5d");
        MAP.put("icon-tigaoxiaoshuai", "\uee5e");
        MAP.put("icon-video", "\uee56");
        MAP.put("icon-PDF", "\uee57");
        MAP.put("icon-liulan", "\uee58");
        MAP.put("icon-sousuo1", "\uee59");
        MAP.put("icon-jiantou1", "\uee53");
        MAP.put("icon-duigou1", "\uee54");
        MAP.put("icon-jiantou-copy", "\uee55");
        MAP.put("icon-renyuan", "\uee52");
        MAP.put("icon-dianhua1", "\uee2a");
        MAP.put("icon-huidaodingbu", "\uee1c");
        MAP.put("icon-erweima", "\uee1d");
        MAP.put("icon-zaixianzixun", "\uee21");
        MAP.put("icon-lianxidianhua", "\uee22");
        MAP.put("icon-lirun", "\uee4b");
        MAP.put("icon-keshihuasheji", "\uee4c");
        MAP.put("icon-canshuhuachangjing", "\uee4d");
        MAP.put("icon-kaifangxing", "\uee4e");
        MAP.put("icon-pingtaihuapeitao", "\uee4f");
        MAP.put("icon-dimabianjizhilingji", "\uee50");
        MAP.put("icon-weifuwujiagou", "\uee51");
        MAP.put("icon-zhanghaodenglu", "\uee49");
        MAP.put("icon-saomadenglu", "\uee4a");
        MAP.put("icon-chaxun1", "\uee46");
        MAP.put("icon-chuku1", "\uee47");
        MAP.put("icon-weixin", "\uee48");
        MAP.put("icon-daiban1", "\uee44");
        MAP.put("icon-xinzeng1", "\uee45");
        MAP.put("icon-rukuchaxun1", "\uee43");
        MAP.put("icon-pandian", "\uee42");
        MAP.put("icon-tongji", "\uee40");
        MAP.put("icon-liebiao1", "\uee41");
        MAP.put("icon-ripaiche", "\uee3d");
        MAP.put("icon-ziyouche", "\uee3e");
        MAP.put("icon-yuepaiche", "\uee3f");
        MAP.put("icon-waibuche", "\uee3c");
        MAP.put("icon-kongche", "\uee2d");
        MAP.put("icon-zaitu", "\uee2e");
        MAP.put("icon-checi", "\uee2f");
        MAP.put("icon-yunliang", "\uee30");
        MAP.put("icon-zhiya", "\uee31");
        MAP.put("icon-jiagong", "\uee32");
        MAP.put("icon-fahuo", "\uee39");
        MAP.put("icon-shouhuo", "\uee3a");
        MAP.put("icon-yanshou", "\uee3b");
        MAP.put("icon-gongyinglianjichengguanlipingtai", "\uee33");
        MAP.put("icon-hulianwangjituancaigoupingtai", "\uee34");
        MAP.put("icon-zhihuiyuncangpingtai", "\uee35");
        MAP.put("icon-wangluohuoyundianshangpingtai", "\uee36");
        MAP.put("icon-wulianwangjinrongpingtai", "\uee37");
        MAP.put("icon-yingxiaopingtai", "\uee38");
        MAP.put("icon-zhengzaijiazai", "\ueac5");
        MAP.put("icon-gongzuoliangchaxun", "\uee25");
        MAP.put("icon-dingwei1", "\uee1f");
        MAP.put("icon-paiche", "\uee20");
        MAP.put("icon-xuanzhong1", "\ueabb");
        MAP.put("icon-cuowu", "\uecf4");
        MAP.put("icon-dayin2", "\uee17");
        MAP.put("icon-weixinzhifu", "\uee18");
        MAP.put("icon-fahuodan", "\uee19");
        MAP.put("icon-qingchu1", "\uee1a");
        MAP.put("icon-zhifubao", "\uee1b");
        MAP.put("icon-saoyisao", "\uebc1");
        MAP.put("icon-daiwoshenpi", "\uea72");
        MAP.put("icon-yewuyujing", "\uea73");
        MAP.put("icon-yingshouyue", "\uea74");
        MAP.put("icon-yufuyue", "\uea75");
        MAP.put("icon-shiwukucun", "\uea76");
        MAP.put("icon-kucunliang", "\uee10");
        MAP.put("icon-kegongliang", "\uee11");
        MAP.put("icon-danju", "\uee0c");
        MAP.put("icon-zu", "\uee0e");
        MAP.put("icon-gongzuozu", "\uee0b");
        MAP.put("icon-mima2", "\uee09");
        MAP.put("icon-yonghu", "\uee0a");
        MAP.put("icon-hide", "\uedfd");
        MAP.put("icon-daixiechuan", "\uedfe");
        MAP.put("icon-see", "\uedff");
        MAP.put("icon-chukuchaxun", "\uee00");
        MAP.put("icon-chukudan", "\uee01");
        MAP.put("icon-gongzuoliangtongji", "\uee02");
        MAP.put("icon-rukuchaxun", "\uee03");
        MAP.put("icon-gongluruku", "\uee04");
        MAP.put("icon-zhongzhuanruku", "\uee05");
        MAP.put("icon-zhifachaxun", "\uee06");
        MAP.put("icon-xiechuanchaxun", "\uee07");
        MAP.put("icon-kuweitiaozheng", "\uee08");
        MAP.put("icon-quxiao", "\ueb4e");
        MAP.put("icon-yichang", "\ued7f");
        MAP.put("icon-gantanhao", "\uedf4");
        MAP.put("icon-cheliang", "\uedb6");
        MAP.put("icon-paichedan", "\uedb7");
        MAP.put("icon-jiahao", "\uedb8");
        MAP.put("icon-chukushiti", "\uedac");
        MAP.put("icon-rukudengji1", "\uedad");
        MAP.put("icon-guohuyubao", "\uedae");
        MAP.put("icon-jiagongrenwu1", "\uedaf");
        MAP.put("icon-guohudengji", "\uedb0");
        MAP.put("icon-shouhuodengji1", "\uedb1");
        MAP.put("icon-fahuoyubao", "\uedb2");
        MAP.put("icon-shouhuoyubao", "\uedb3");
        MAP.put("icon-jiagongyubao", "\uedb4");
        MAP.put("icon-fahuodengji", "\uedb5");
        MAP.put("icon-mima1", "\ue8b2");
        MAP.put("icon-shuaxin3", "\ue8b3");
        MAP.put("icon-yanzhengma2", "\ue8b4");
        MAP.put("icon-yonghuming", "\ue8b5");
        MAP.put("icon-daiyunshu", "\ued9f");
        MAP.put("icon-daiqueren", "\ueda0");
        MAP.put("icon-jiang", "\ueda1");
        MAP.put("icon-kongxian", "\ueda2");
        MAP.put("icon-yundan", "\ueda3");
        MAP.put("icon-yunshuzhong", "\ueda4");
        MAP.put("icon-sheng", "\ueda5");
        MAP.put("icon-edu", "\ueda6");
        MAP.put("icon-gangcai", "\ued87");
        MAP.put("icon-liqing", "\ued89");
        MAP.put("icon-bumen", "\ued9d");
        MAP.put("icon-arrow-down", "\ue715");
        MAP.put("icon-arrow-right", "\ue7c0");
        MAP.put("icon-jiaoyifenxi", "\ued4f");
        MAP.put("icon-shenjijianguan", "\ued50");
        MAP.put("icon-juecejiashicang", "\ued51");
        MAP.put("icon-zijinfenxi", "\ued52");
        MAP.put("icon-kucunfenxi", "\ued53");
        MAP.put("icon-jingyingfenxi", "\ued54");
        MAP.put("icon-shouye3", "\ued55");
        MAP.put("icon-wuliufenxi", "\ued56");
        MAP.put("icon-tuichu1", "\ued57");
        MAP.put("icon-shangyiye", "\ued45");
        MAP.put("icon-diyiye", "\ued46");
        MAP.put("icon-xiayiye", "\ued47");
        MAP.put("icon-zuihouyiye", "\ued48");
        MAP.put("icon-shangyi", "\ued40");
        MAP.put("icon-xiayi", "\ued41");
        MAP.put("icon-shanchu2", "\ued35");
        MAP.put("icon-xiugai2", "\ued36");
        MAP.put("icon-xiazai", "\ued37");
        MAP.put("icon-youzhuan", "\ued38");
        MAP.put("icon-zuozhuan", "\ued39");
        MAP.put("icon-chaxun", "\ued0f");
        MAP.put("icon-dianzitingchequan", "\ued10");
        MAP.put("icon-jiesuanyewu", "\ued11");
        MAP.put("icon-guanli", "\ued12");
        MAP.put("icon-fahuoyewu", "\ued13");
        MAP.put("icon-shoufei", "\ued14");
        MAP.put("icon-zhaji", "\ued15");
        MAP.put("icon-yuyue", "\ued16");
        MAP.put("icon-yuyueshibai", "\ued17");
        MAP.put("icon-shuaxin2", "\ue636");
        MAP.put("icon-paihang", "\ued0e");
        MAP.put("icon-jingmaidaiqueren", "\uecdf");
        MAP.put("icon-dingwei", "\ued0d");
        MAP.put("icon-yuyuezhuanqu", "\ued0a");
        MAP.put("icon-yuyuechenggong", "\ued0b");
        MAP.put("icon-zhinengtonghang", "\ued0c");
        MAP.put("icon-jinru2", "\ued00");
        MAP.put("icon-jian1", "\ued01");
        MAP.put("icon-jia1", "\ued02");
        MAP.put("icon-zanwuxinxi", "\ued03");
        MAP.put("icon-jine", "\ueceb");
        MAP.put("icon-daiban", "\uecec");
        MAP.put("icon-kucun", "\ueced");
        MAP.put("icon-xiaoshouliang", "\uecee");
        MAP.put("icon-shitimaoli", "\ueca2");
        MAP.put("icon-huangguan", "\ueca3");
        MAP.put("icon-kaipiaoshouru", "\ueca4");
        MAP.put("icon-kaipiaomaoli", "\ueca5");
        MAP.put("icon-kaidanshouru", "\ueca6");
        MAP.put("icon-jinru1", "\ueca7");
        MAP.put("icon-xiexian", "\ueca8");
        MAP.put("icon-meiyoushuju", "\uec9c");
        MAP.put("icon-caigouhetong1", "\ueb39");
        MAP.put("icon-jingjiaxiankuang1", "\ueb3c");
        MAP.put("icon-xiaoshouhetong", "\ueb4d");
        MAP.put("icon-dairuku", "\uebec");
        MAP.put("icon-daichuku", "\uebed");
        MAP.put("icon-qitaku", "\uec7b");
        MAP.put("icon-benbuku", "\uec7c");
        MAP.put("icon-chuku", "\uec7d");
        MAP.put("icon-ruku", "\uec7e");
        MAP.put("icon-tishi", "\ue62a");
        MAP.put("icon-iconfontyonghu", "\ue617");
        MAP.put("icon-password", "\ue66b");
        MAP.put("icon-fanhui-xinxifuwupingpu", "\ue650");
        MAP.put("icon-xiaoshouguanli", "\uec5c");
        MAP.put("icon-xiaoxizhongxin", "\uec5d");
        MAP.put("icon-zhiliangguanli", "\uec5e");
        MAP.put("icon-yingshouyingfu", "\uec5f");
        MAP.put("icon-zijinguanli", "\uec60");
        MAP.put("icon-caiwuguanli1", "\uec61");
        MAP.put("icon-bangdianguanli", "\uec62");
        MAP.put("icon-yupingguguanli", "\uec63");
        MAP.put("icon-chushihua", "\uec64");
        MAP.put("icon-zonghebaobiao", "\uec65");
        MAP.put("icon-cunhuoguanli", "\uec66");
        MAP.put("icon-zhuanxiangjiaguanli", "\uec67");
        MAP.put("icon-hetongliebiao", "\uec68");
        MAP.put("icon-cangchuguanli", "\uec69");
        MAP.put("icon-feijingyinghetongguanli", "\uec6a");
        MAP.put("icon-caigouguanli", "\uec6b");
        MAP.put("icon-keshangguanli", "\uec6c");
        MAP.put("icon-jiesuanguanli", "\uec6d");
        MAP.put("icon-jiankongguanli", "\uec6e");
        MAP.put("icon-keshangfenxi", "\uec6f");
        MAP.put("icon-jibenshezhi", "\uec70");
        MAP.put("icon-kongzhimianban1", "\uec71");
        MAP.put("icon-jingyinghetongguanli", "\uec72");
        MAP.put("icon-pingtaiguanli1", "\uec73");
        MAP.put("icon-shengchanjiagong", "\uec74");
        MAP.put("icon-qitajingyinghetongguanli", "\uec75");
        MAP.put("icon-shebeiguanli", "\uec76");
        MAP.put("icon-wuyeguanli", "\uec77");
        MAP.put("icon-xitongguanli1", "\uec78");
        MAP.put("icon-yewucaozuopingtai", "\uec79");
        MAP.put("icon-shenpizhongxin", "\uec7a");
        MAP.put("icon-tixing", "\uec4c");
        MAP.put("icon-wanchengyuanxing", "\ue60e");
        MAP.put("icon-weixuanzhong", "\ue986");
        MAP.put("icon-woderenwu", "\uebbd");
        MAP.put("icon-shezhi", "\uebbe");
        MAP.put("icon-kongzhimianban", "\uebbf");
        MAP.put("icon-gerenzhongxin", "\uebc0");
        MAP.put("icon-jiaobiao1", "\uebbc");
        MAP.put("icon-icon-", "\ue61d");
        MAP.put("icon-yanzhengma1", "\ue611");
        MAP.put("icon-duanxinyanzhengma", "\uebbb");
        MAP.put("icon-dangrijihua", "\uebb7");
        MAP.put("icon-cheliangbaoxian", "\uebb8");
        MAP.put("icon-dangripaiche", "\uebb9");
        MAP.put("icon-wuzi", "\uebba");
        MAP.put("icon-liebiao", "\uebb1");
        MAP.put("icon-jiayoujilu", "\uebb2");
        MAP.put("icon-qingchu", "\uebb3");
        MAP.put("icon-shangchuandanju", "\uebb4");
        MAP.put("icon-jianpan", "\uebb5");
        MAP.put("icon-fanhui-copy-copy", "\uebb6");
        MAP.put("icon-shouqi", "\ueac1");
        MAP.put("icon-zhankai2", "\ueac4");
        MAP.put("icon-fanhui-copy", "\ueace");
        MAP.put("icon-shouye_xuanzhong", "\ueba7");
        MAP.put("icon-wode_xuanzhong", "\ueba8");
        MAP.put("icon-wode", "\ueba9");
        MAP.put("icon-shouye2", "\uebaa");
        MAP.put("icon-yunshurenwu_xuanzhong", "\uebab");
        MAP.put("icon-yunshurenwu", "\uebac");
        MAP.put("icon-zhuangche", "\uebad");
        MAP.put("icon-jiayoujiaqi", "\uebae");
        MAP.put("icon-xieche", "\uebaf");
        MAP.put("icon-qitafeiyong", "\uebb0");
        MAP.put("icon-fuzhi", "\ueba5");
        MAP.put("icon-hetong", "\ueba6");
        MAP.put("icon-baocun", "\ueba4");
        MAP.put("icon-shenhe1", "\ueb9f");
        MAP.put("icon-fujian", "\ueba0");
        MAP.put("icon-shenheliushui", "\ueba1");
        MAP.put("icon-dayin1", "\ueba2");
        MAP.put("icon-zhuanzheng", "\ueba3");
        MAP.put("icon-danchu", "\ueb9b");
        MAP.put("icon-zuidahua1", "\ueb9c");
        MAP.put("icon-zuixiaohua1", "\ueb9d");
        MAP.put("icon-guanbi2", "\ueb9e");
        MAP.put("icon-yanzhengma", "\ueb98");
        MAP.put("icon-mima", "\ueb99");
        MAP.put("icon-zhanghu", "\ueb9a");
        MAP.put("icon-tiaokuanshezhi", "\ueb92");
        MAP.put("icon-xitongshezhi", "\ueb93");
        MAP.put("icon-kehudangan", "\ueb94");
        MAP.put("icon-cangchushezhi", "\ueb95");
        MAP.put("icon-zuzhijigou", "\ueb96");
        MAP.put("icon-shujuquanxian", "\ueb8e");
        MAP.put("icon-pingtaiguanli", "\ueb8f");
        MAP.put("icon-tongyongshezhi", "\ueb90");
        MAP.put("icon-caozuoquanxian", "\ueb91");
        MAP.put("icon-weixiushezhi", "\ueb83");
        MAP.put("icon-feiyongleibie", "\ueb87");
        MAP.put("icon-kucunguanli1", "\ueb88");
        MAP.put("icon-xianluguanli", "\ueb89");
        MAP.put("icon-cheliangshezhi", "\ueb8a");
        MAP.put("icon-chehouguanli", "\ueb8b");
        MAP.put("icon-qixiuguanli", "\ueb8c");
        MAP.put("icon-yunshuguanli", "\ueb8d");
        MAP.put("icon-xuanzhong", "\ueb6f");
        MAP.put("icon-jia", "\ueb67");
        MAP.put("icon-jian", "\ueb68");
        MAP.put("icon-zuidahua", "\ueb69");
        MAP.put("icon-danchuguanbi", "\ueb6a");
        MAP.put("icon-shijianxuanze", "\ueb6b");
        MAP.put("icon-daochu", "\ueb6c");
        MAP.put("icon-zuixiaohua", "\ueb6d");
        MAP.put("icon-shenchang", "\ueb6e");
        MAP.put("icon-chaxunzhankai", "\ueb70");
        MAP.put("icon-shanchu1", "\ueb71");
        MAP.put("icon-xiugai1", "\ueb72");
        MAP.put("icon-xinzeng", "\ueb73");
        MAP.put("icon-shousuo1", "\ueb74");
        MAP.put("icon-chaxunshouqi", "\ueb75");
        MAP.put("icon-xitongguanli", "\ueb76");
        MAP.put("icon-jiaobiao", "\ueb77");
        MAP.put("icon-baobiaoguanli", "\ueb78");
        MAP.put("icon-jichushezhi", "\ueb79");
        MAP.put("icon-juecefenxi", "\ueb7a");
        MAP.put("icon-kucunguanli", "\ueb7b");
        MAP.put("icon-caiwuguanli", "\ueb7c");
        MAP.put("icon-jinru", "\ueb7d");
        MAP.put("icon-ranliaoguanli", "\ueb7e");
        MAP.put("icon-zhankai1", "\ueb7f");
        MAP.put("icon-caidanshouqi", "\ueb80");
        MAP.put("icon-caidanzhankai", "\ueb81");
        MAP.put("icon-guanbi1", "\ueb82");
        MAP.put("icon-shouye1", "\ueb84");
        MAP.put("icon-shuaxin1", "\ueb85");
        MAP.put("icon-baoxianguanli", "\ueb86");
        MAP.put("icon-jinru-copy", "\ueb97");
        MAP.put("icon-gou", "\ueb60");
        MAP.put("icon-tuichuxitong", "\ueb61");
        MAP.put("icon-yijianhuanfu", "\ueb62");
        MAP.put("icon-pingtaizhichi", "\ueb5e");
        MAP.put("icon-zhinengwuliu", "\ueb5f");
        MAP.put("icon-duigou", "\ue712");
        MAP.put("icon-jianqu", "\ueacb");
        MAP.put("icon-saomiaoerweima", "\uea7c");
        MAP.put("icon-dianhua", "\uea7d");
        MAP.put("icon-dengjilei", "\uea43");
        MAP.put("icon-jiagongrenwu", "\uea34");
        MAP.put("icon-caigoujihua", "\uea35");
        MAP.put("icon-mingxibaobiaolei", "\uea36");
        MAP.put("icon-caigouhetong", "\uea37");
        MAP.put("icon-rili", "\uea39");
        MAP.put("icon-shezhilei", "\uea3a");
        MAP.put("icon-shouhuodengji", "\uea3b");
        MAP.put("icon-tuwenbaobiaolei", "\uea3c");
        MAP.put("icon-rukudengji", "\uea3d");
        MAP.put("icon-shenhelei", "\uea3e");
        MAP.put("icon-tianjia", "\uea3f");
        MAP.put("icon-yingfukuan", "\uea40");
        MAP.put("icon-yubaodengji", "\uea41");
        MAP.put("icon-yingshoukuan", "\uea42");
        MAP.put("icon-shangmao1", "\ue9eb");
        MAP.put("icon-gengduochaxun", "\ue9cf");
        MAP.put("icon-cangchu", "\ue9d0");
        MAP.put("icon-dayin", "\ue9d1");
        MAP.put("icon-bangzhu", "\ue9d2");
        MAP.put("icon-chakan", "\ue9d3");
        MAP.put("icon-guanbi", "\ue9d4");
        MAP.put("icon-jiantou", "\ue9d5");
        MAP.put("icon-hedui", "\ue9d6");
        MAP.put("icon-dingye", "\ue9d7");
        MAP.put("icon-riqi", "\ue9d8");
        MAP.put("icon-qita", "\ue9d9");
        MAP.put("icon-pingtai", "\ue9da");
        MAP.put("icon-kehu", "\ue9db");
        MAP.put("icon-shanchu", "\ue9dc");
        MAP.put("icon-shousuo", "\ue9dd");
        MAP.put("icon-xiala-copy", "\ued58");
        MAP.put("icon-shouye", "\ue9de");
        MAP.put("icon-shenhe", "\ue9df");
        MAP.put("icon-shangye", "\ue9e0");
        MAP.put("icon-shuaxin", "\ue9e1");
        MAP.put("icon-sousuo", "\ue9e2");
        MAP.put("icon-weiye", "\ue9e3");
        MAP.put("icon-xiala", "\ue9e4");
        MAP.put("icon-tuichu", "\ue9e5");
        MAP.put("icon-xiaye", "\ue9e6");
        MAP.put("icon-zengjia", "\ue9e8");
        MAP.put("icon-xiugai", "\ue9e9");
        MAP.put("icon-zhankai", "\ue9ea");
        MAP.put("icon-weiye-copy", "\ueacc");
    }
    /**
     * Holds the key as last passed to setIcon, not the mapped character; nothing listens to this
     * property, so setting or binding it through iconProperty() leaves the displayed text as it
     * was.
     */
    private ObjectProperty<String> icon = new SimpleObjectProperty<String>();
    /**
     * Holds the color string exactly as given to setColor, before it is parsed, so its format is
     * whatever the caller passed.
     */
    private ObjectProperty<String> color = new SimpleObjectProperty<String>();
    /**
     * Holds the last value passed to setSize and starts as null, so getSize returns null until
     * setSize is first called even though the node already has the loaded font's own size.
     */
    private ObjectProperty<Number> size = new SimpleObjectProperty<Number>();

    /**
     * Gives the node the shared icon font and leaves the text at Text's default empty string, so
     * nothing visible is drawn until setIcon is called; unlike the key constructor it adds no
     * style class.
     */
    public IconFont() {
        super();
        // The mapped characters are only meaningful in this font; under any other font the same
        // code points would be looked up among that font's glyphs instead.
        super.setFont(ICONSFONT);
    }

    /**
     * Calls the no-argument constructor first so the icon font is already set, then adds the style
     * class and shows the mapped character. For a key not present in MAP the lookup yields null
     * and setText receives null. The icon property is not touched here, so getIcon returns null
     * for a node built this way until setIcon is used.
     */
    public IconFont(String iconName) {
        this();
        // Only this constructor adds the iconfont class, so a node made with IconFont() and given
        // its glyph through setIcon carries no such class for stylesheets to select.
        super.getStyleClass().add("iconfont");
        // Example: new IconFont("icon-shezhi") sets the text to the single character U+EBBE taken
        // from MAP.
        super.setText(MAP.get(iconName));
    }

    public String getIcon() {
        return icon.get();
    }

    /**
     * Exposes the field itself, so listeners see each key that setIcon stores, while writes made
     * through it bypass the text update done in setIcon.
     */
    public ObjectProperty<String> iconProperty() {
        return this.icon;
    }

    /**
     * Stores the key before looking it up, so getIcon afterwards reports the key even when it was
     * unknown and the text was set to null; calling it again with the same key sets the same
     * character again.
     */
    public void setIcon(String iconName) {
        this.icon.set(iconName);
        super.setText(MAP.get(iconName));
    }

    /**
     * Returns the stored value, not getFont().getSize(), so the two can differ until setSize has
     * been called.
     */
    public Number getSize() {
        return size.get();
    }

    /**
     * Exposes the field itself; a value set or bound through it is recorded but not turned into a
     * new font, since only setSize rebuilds the font.
     */
    public ObjectProperty<Number> sizeProperty() {
        return this.size;
    }

    /**
     * Builds a new Font on every call from the current font's family and the requested size, so
     * the family is kept while the point size changes; for example setSize(24) with an Integer
     * yields new Font(family, 24.0). The property is set before doubleValue is called, so a null
     * argument is stored and then raises a NullPointerException with the font left unchanged.
     */
    public void setSize(Number newSize) {
        this.size.set(newSize);
        // Reads the family from getFont() rather than from ICONSFONT, so a font set on the node
        // after construction is the one whose family carries over; the name resolves because the
        // font was loaded in loadIconsFont.
        Font font = new Font(this.getFont().getFamily(), newSize.doubleValue());
        super.setFont(font);
    }

    /**
     * Returns the raw string passed to setColor, not the node's fill, so it stays null until
     * setColor is called even though Text already has a default fill.
     */
    public String getColor() {
        return color.get();
    }

    /**
     * Exposes the field itself; a value set or bound through it is stored without being parsed, so
     * the node's fill keeps its previous paint.
     */
    public ObjectProperty<String> colorProperty() {
        return this.color;
    }

    /**
     * Color.valueOf parses the same formats as Color.web, such as a name like red or hex forms
     * like #1e90ff or 0x1e90ff, optionally with an alpha part. The string is stored before
     * parsing, so an unparsable value stays in the property while valueOf throws
     * IllegalArgumentException, a null throws NullPointerException, and in both cases the fill
     * keeps its previous paint.
     */
    public void setColor(String colorValue) {
        color.set(colorValue);
        // Example: setColor("#ff0000") stores that string and sets the fill to opaque red, which
        // then colours the glyph because the glyph is drawn as text.
        super.setFill(Color.valueOf(colorValue));
    }
}
