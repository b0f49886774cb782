package com.jalronex.webrtc.json;

/**
 * A chat line. Over the socket it is {"from", "chat"}; the name is the sender's display name,
 * filled in locally before the line is shown.
 */
public class Chat {
    private String from;
    private String chat;
    private String name;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public void setName(String name) {
        this.name = name;
    }
}
