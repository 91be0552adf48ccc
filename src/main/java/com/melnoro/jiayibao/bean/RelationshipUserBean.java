/*
 * Adds nothing to RelationshipSubBean; it is a distinct type with identical fields and accessors.
 */
package com.melnoro.jiayibao.bean;

public class RelationshipUserBean extends RelationshipSubBean {
}
