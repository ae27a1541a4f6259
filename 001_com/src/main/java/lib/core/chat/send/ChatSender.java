/*
 * Turns a chat message into a JSON body of target room, kind, text and content and posts it
 * without waiting; the response callback does nothing with the answer.
 */
package lib.core.chat.send;

import com.google.gson.Gson;
import com.renvenix.x431pro.activity.GDApplication;

import java.util.LinkedHashMap;
import java.util.Map;

import app.remote.api.CloudApiClient;
import http.HttpResponse;
import message.model.ChatMessage;

/**
 * Sends chat messages to the chat server.
 */
public class ChatSender {
    public static final String URL = "https://chat.example/chat";

    public void send(ChatMessage message) {
        // A LinkedHashMap keeps this key order in the JSON; content is put as null when the
        // message has no JSON content, and Gson by default leaves such a key out.
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("to", message.room.id);
        body.put("toName", message.room.name);
        body.put("room", message.room.type.name());
        body.put("kind", message.kind);
        body.put("text", message.text);
        body.put("content", message.jsonContent == null ? null : message.jsonContent.toString());
        new CloudApiClient(GDApplication.getContext()).postAsync(new Gson().toJson(body), URL, new CloudApiClient.Callback() {
            @Override
            public void onResponse(HttpResponse response) {
            }
        });
    }
}
