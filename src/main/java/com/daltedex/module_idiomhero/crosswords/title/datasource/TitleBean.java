package com.daltedex.module_idiomhero.crosswords.title.datasource;

/**
 * One entry of hero/lottie_json_data.json: the level the title starts at, its name and the hero
 * animation's path.
 */
public class TitleBean {
    private int level_index;
    private String nick_name;
    private String lottie_path;

    public int getLevel_index() {
        return level_index;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getLottie_path() {
        return lottie_path;
    }

    @Override
    public String toString() {
        return "TitleBean{level_index=" + level_index + ", nick_name=" + nick_name + ", lottie_path=" + lottie_path + "}";
    }
}
