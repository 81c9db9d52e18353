package com.alroto.bat.modules.main.bean;

/**
 * 精选（GetSelectProductWithAlbum）的返回结果，与 ConcernJinxuanBean 同一结构
 */
public class ConcernAlbumBean extends ConcernJinxuanBean {
}
