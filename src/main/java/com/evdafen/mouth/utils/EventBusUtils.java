/*
 * Thin wrapper over the default greenrobot EventBus, plus the message type and codes sent through
 * it. Subscribers register and unregister through the guarded helpers. Senders wrap a code and an
 * optional payload in an EventMessage and post it either normally or as a sticky event.
 */
package com.evdafen.mouth.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {
    public static void register(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered check turns repeat registration into a no-op; EventBus itself rejects
        // registering the same subscriber twice.
        if (!eventBus.isRegistered(subscriber))
            eventBus.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(subscriber))
            eventBus.unregister(subscriber);
    }

    public static void postSticky(EventMessage message) {
        // Sticky events stay cached by EventBus and are delivered to subscribers that register
        // later, until a newer sticky event of the same class replaces them.
        EventBus.getDefault().postSticky(message);
    }

    public static void post(EventMessage message) {
        EventBus.getDefault().post(message);
    }

    /**
     * 事件code
     */
    public class EventCode {
        /**
         * EventCode is a non-static inner class, but its compile-time constants can still be
         * reached as EventBusUtils.EventCode.NAME without any instance.
         */
        public static final int EVENT_WECHAT_LOGIN_SUCCSSED = 10000;
        public static final int EVENT_WECHAT_LOGIN_FAILD = 10001;
        public static final int HASCHOOSE_QUESTION = 10002;
    }

    /**
     * Carries an int code plus optional data, id and headImgs; constructors leave unused fields
     * null, and toString prints only code and data.
     */
    public static class EventMessage<T> {
        private int code;
        private T data;
        private String Id;
        private String headImgs;

        public EventMessage(int code) {
            this.code = code;
        }

        public EventMessage(int code, T data) {
            this.code = code;
            this.data = data;
        }

        public EventMessage(int code,String id, T data) {
            this.code = code;
            Id = id;
            this.data = data;
        }

        public EventMessage(int code, String id, String headImgs, T data) {
            this.code = code;
            Id = id;
            this.headImgs = headImgs;
            this.data = data;
        }

        public String getHeadImgs() {
            return headImgs;
        }

        public void setHeadImgs(String headImgs) {
            this.headImgs = headImgs;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "EventMessage{" +
                    "code=" + code +
                    ", data=" + data +
                    '}';
        }
    }
}
