package jzy.com.magicrider.model;

/**
 * 类的作用：U币规则；Set_RuleExplain_ArticleActivity declares a field of this type and reads the
 * article through a JSONObject instead.
 */
public class UBiRuleBean {
}
