/*
 * Persisted chat message. Fields marked @Column are stored by xUtils, with Id as the key column,
 * while searchBean has no column and lives only in memory. Every constructor chains to (type,
 * content), which stamps time with the current milliseconds.
 */
package com.alroto.bat.modules.consult.Bean;

import com.alroto.bat.modules.search.bean.SearchBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 智能问答的一条消息（ChatMessageDao 存在 bat.db）。
 * type 1 我发出的，2 收到的文字或搜索结果，3 可点的关键词；state 为发出消息的状态（1 发送中，2 成功，3 失败）
 */
@Table(name = "AiChatMessage")
public class AiChatMessage {
    @Column(name = "Id", isId = true)
    private int Id;
    @Column(name = "type")
    private int type;
    @Column(name = "content")
    private String content;
    @Column(name = "state")
    private int state;
    @Column(name = "diseaseId")
    private String diseaseId;
    @Column(name = "time")
    private long time;
    /**
     * No constructor sets hasTime, so it stays false unless it is loaded from the table.
     */
    @Column(name = "hasTime")
    private boolean hasTime;
    private SearchBean searchBean;

    public AiChatMessage() {
    }

    /**
     * Messages built without a state keep 0.
     */
    public AiChatMessage(int type, String content) {
        this.type = type;
        this.content = content;
        this.time = System.currentTimeMillis();
    }

    public AiChatMessage(int type, String content, int state) {
        this(type, content);
        this.state = state;
    }

    public AiChatMessage(int type, SearchBean searchBean) {
        // The cast picks the (int, String) overload; a bare null would also match this
        // constructor's own signature and would not compile.
        this(type, (String) null);
        this.searchBean = searchBean;
    }

    public AiChatMessage(String diseaseId, int type, String content) {
        this(type, content);
        this.diseaseId = diseaseId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    public String getDiseaseId() {
        return diseaseId;
    }
}
