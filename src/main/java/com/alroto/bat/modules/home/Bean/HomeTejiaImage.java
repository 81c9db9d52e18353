package com.alroto.bat.modules.home.Bean;

/**
 * 首页特价/爆款图片（HomeFragment 只声明了该类型的字段）
 */
public class HomeTejiaImage {
}
