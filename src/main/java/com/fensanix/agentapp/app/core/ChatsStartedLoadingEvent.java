package com.fensanix.agentapp.app.core;

/**
 * Класс служит маяком, который отображает, что загрузка данных по чатам сейчас начнется и/или происходит в данный момент
 */
public class ChatsStartedLoadingEvent {


    /**
     * Carries no data. The event type alone is the signal.
     */
    public ChatsStartedLoadingEvent() {
    }

}
