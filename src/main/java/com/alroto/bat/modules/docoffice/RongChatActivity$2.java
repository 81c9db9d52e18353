package com.alroto.bat.modules.docoffice;

class RongChatActivity$2 implements MyReceiveMessageListener.UpdateUI {
    final RongChatActivity activity;

    RongChatActivity$2(RongChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toUpdate() {
        // Each update from the message listener calls showDilog with false.
        activity.showDilog(false);
    }
}
