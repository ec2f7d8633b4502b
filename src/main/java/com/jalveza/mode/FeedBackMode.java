package com.jalveza.mode;

/**
 * Feedback data held by FeedbackActivity; no member of it is read.
 */
public class FeedBackMode {
}
