/*
 * Declares an empty class with no fields or methods.
 */
package com.live.ncp.entity;

public class CommentNewsEntity {
}
