/*
 * Static fields that the card-flow screens read and write in turn; values persist until
 * overwritten, not per screen instance.
 */
package com.galrovan.invitationcard.partycard;

/**
 * State shared between the screens of the card flow.
 */
public class RimanHelper {
    /**
     * The message picked on MessageContentActivity; null keeps the event's first message.
     */
    public static String msg_details = null;
    /**
     * The tests expect the chosen design number here, e.g. 3 for the third cell.
     */
    public static int current_frame_pos;
    /**
     * 1 opens the details form empty, 0 fills it from "Key_Edit_1".
     */
    public static int current_event_pos;
    /**
     * The event's messages that MessageContentActivity lists.
     */
    public static String[] list_content;
}
