/*
 * Lists ad networks, each with a product name string and the simple name of a module class.
 * getModule loads that class by reflection and calls its static getInstance(), and getTypeByName
 * turns text into a constant.
 */
package com.quavoto.plugins.module;

import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.module.products.EmptyModule;
import com.quavoto.plugins.module.products.Module;

import java.lang.reflect.Method;
import java.util.Locale;

public enum SProduct{
    /**
     * Maps to EmptyModule with an empty product name, and is the fallback of getTypeByName.
     */
    EMPTY("","EmptyModule"),
    baidu("baidu","BDModule"),
    duoku("duoku","DoukuModule"),
    gdt("gdt","GDTModule"),
    csj("csj","TTModule"),
    vivo("vivo","VivoModule"),
    mi("mi","MIModule"),
    oppo("oppo","OppoModule"),
    meizu("meizu","MZModule"),
    qihoo("qihoo","QihooModule"),
    domob("domob","DomobModule"),
    m4399("m4399","M4399Module"),
    mobgi("mobgi","MobgiModule"),
    sigmob("sigmob","SigmobModule"),
    ks("ks","KSModule"),
    pps("pps","PPSModule"),
    /**
     * Here getProductName returns ironsource, not the constant name is.
     */
    is("ironsource","ISModule"),
    hwads("hwads","HWADSModule"),
    kwai("kwai","KwaiModule"),
    admob("admob","AdmobModule"),
    m233("m233","M233Module"),
    uc("uc","UCModule"),
    mmy("mmy","MMYModule");
    private String productName="";
    private String clsName="";
    SProduct(String productName, String clsName){
        this.productName=productName;
        this.clsName=clsName;
    }

    public Module getModule(){
        try {
            // modules are looked up by class name and their static getInstance()
            Class<?> mCls= Class.forName("com.quavoto.module.products."+clsName);
            Method method = mCls.getDeclaredMethod("getInstance");
            Module m=(Module) method.invoke(null);
            LogHelper.printE("m="+m);
            return m;
        }catch(Exception e){
            // Any failure, such as a missing class or getInstance method, or a result that is not
            // a Module, is logged and falls back to EmptyModule.getInstance().
            LogHelper.printE("getModule Exception: "+e.getMessage());
            return EmptyModule.getInstance();
        }
    }

    /**
     * Matches the constant name, not productName, after lowercasing in the root locale. So "IS"
     * gives is, while "ironsource", null or unknown input gives EMPTY.
     */
    public static SProduct getTypeByName(String typeStr){
        try {
            return valueOf(typeStr.toLowerCase(Locale.ROOT));
        }catch(Exception e){
            LogHelper.printE("getTypeByName Exception: "+typeStr);
            return EMPTY;
        }
    }

    /**
     * Returns the network string given at construction, which is empty for EMPTY.
     */
    public String getProductName() {
        return productName;
    }
}
