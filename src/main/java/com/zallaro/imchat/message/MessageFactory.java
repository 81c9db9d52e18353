/*
 * Wraps a received SDK message in the matching app Message subclass, judged by its first element.
 * A custom element whose ext text contains "Recipe" becomes a PrescriptionMessage; otherwise the
 * element type picks the wrapper.
 */
package com.zallaro.imchat.message;

import android.util.Log;

import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

public class MessageFactory {

    private MessageFactory() {

    }

    public static Message getMessage(TIMMessage tiMessage) {
        // Failures while reading the custom element, such as a bad encoding, are printed and fall
        // through to the type switch.
        try {
            if (tiMessage.getElement(0) instanceof TIMCustomElem) {
                TIMCustomElem e = (TIMCustomElem) tiMessage.getElement(0);
                byte[] ext = e.getExt();
                String extStr = new String(ext, "utf-8");
                Log.d("TAG", "TIMCustomElem extStr: " + extStr);
                if (extStr.contains("Recipe")) {
                    byte[] data = e.getData();
                    String dataStr = new String(data, "utf-8");
                    Log.d("TAG", "Order.Buy.Recipe:" + dataStr);
                    return new PrescriptionMessage(tiMessage);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Message message = null;
        switch (tiMessage.getElement(0).getType()) {
            case Text:
                message = new TextMessage(tiMessage);
                break;
            // Face elements get the same wrapper as Text.
            case Face:
                message = new TextMessage(tiMessage);
                break;
            case Image:
                message = new ImageMessage(tiMessage);
                break;
            case Sound:
                message = new VoiceMessage(tiMessage);
                break;
            case Video:
                message = new VideoMessage(tiMessage);
                break;
            case File:
                message = new FileMessage(tiMessage);
                break;
            case Custom:
                message = new CustomMessage(tiMessage);
                break;
        }
        // Null when the element type has no case above.
        return message;
    }

}
