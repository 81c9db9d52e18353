/*
 * One node of the symptom guide: a question with its yes and no links, its parent, its body area
 * and its department. Http_getAiGuide_db_Event fills the public fields directly, and the
 * eight-argument constructor sets the question and link fields. Getters and setters cover only
 * part of the fields; prop, parent_id and the department fields have none. It implements
 * Serializable, so whole nodes can be serialized as one object.
 */
package com.sellalor.aiguide;

import java.io.Serializable;

/**
 * 差异性（症状指导分级）列表
 */

public class TreatGuide implements Serializable {
	/**
	 * Private and default 0; neither constructor sets it, only setId.
	 */
	private int id;

	/** 问题ID */
	public String item_id;

	/** 问题 */
	public String item_name;
	// 选择是跳转问题还是上一层标题
	public String prop;
	// 选择否跳转问题还是上一层标题
	public String no_prop;
	// 如果是问题肯定分别对应下一级问题
	public String yes_prop;
	/** 上级标题ID */
	public String body_id;
	// 如果是上一层标题否分别是下级标题id
	public String no_value;
	// 如果是上一层标题是分别是下级标题id
	public String yes_value;
	/**问题的帮助文案**/

	public String item_question;

	/**
	 * Filled from the reply's parent_id, dept_id and dept_name keys and reachable only as public
	 * fields.
	 */
	public String parent_id;
	public String dept_id;
	public String dept_name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public String getYes_prop() {
		return yes_prop;
	}

	public void setYes_prop(String yes_prop) {
		this.yes_prop = yes_prop;
	}

	public String getYes_value() {
		return yes_value;
	}

	public void setYes_value(String yes_value) {
		this.yes_value = yes_value;
	}

	public String getNo_prop() {
		return no_prop;
	}

	public void setNo_prop(String no_prop) {
		this.no_prop = no_prop;
	}

	public String getNo_value() {
		return no_value;
	}

	public void setNo_value(String no_value) {
		this.no_value = no_value;
	}

	public String getBody_id() {
		return body_id;
	}

	public void setBody_id(String body_id) {
		this.body_id = body_id;
	}

	public String getItem_question() {
		return item_question;
	}

	public void setItem_question(String item_question) {
		this.item_question = item_question;
	}

	/**
	 * Sets eight fields; id, prop, parent_id, dept_id and dept_name keep their defaults.
	 */
	public TreatGuide(String item_id, String item_name, String yes_prop,
			String yes_value, String no_prop, String no_value, String body_id,
			String item_question) {
		this.item_id = item_id;
		this.item_name = item_name;
		this.yes_prop = yes_prop;
		this.yes_value = yes_value;
		this.no_prop = no_prop;
		this.no_value = no_value;
		this.body_id = body_id;
		this.item_question = item_question;

	}

	public TreatGuide() {
		super();
	}

	@Override
	public String toString() {
		// Lists every field, including those without accessors, so it can be used for logging a
		// whole node.
		return "TreatGuide{" + "id=" + id + ", item_id='" + item_id + '\''
				+ ", item_name='" + item_name + '\'' + ", prop='" + prop
				+ '\'' + ", body_id='" + body_id + '\'' + ", no_value='"
				+ no_value + '\'' + ", yes_value='" + yes_value + '\''
				+ ", parent_id='" + parent_id + '\'' + ", dept_id='" + dept_id
				+ '\'' + ", dept_name='" + dept_name + '\'' + ", yes_prop='"
				+ yes_prop + '\'' + ", no_prop='" + no_prop + '\''
				+ ", item_question='" + item_question + '\'' + '}';
	}
}
