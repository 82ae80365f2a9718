/*
 * One chat row: text content, a time string and two int flags. Only content and isMeSend can be
 * read back; time and isRead have setters only.
 */
package com.example.dayangzhijia.home.bean;

/**
 * 聊天列表里的一条消息：isMeSend 为 1 是我发的，0 是营养师的
 */
public class ChatMessageBean {

    private String content;
    private String time;
    private int isMeSend;
    private int isRead;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIsMeSend() {
        return isMeSend;
    }

    public void setIsMeSend(int isMeSend) {
        this.isMeSend = isMeSend;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
