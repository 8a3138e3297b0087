/*
 * Empty marker event that PublishCommentCallback posts on the event bus once a comment is
 * accepted.
 */
package com.teldeza.app.state;

public class CommentAddedEvent {
}
