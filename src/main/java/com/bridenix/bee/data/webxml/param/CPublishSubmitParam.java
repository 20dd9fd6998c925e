/*
 * Joins the publish parameter set with the SubmitParam interface and adds no members of its own.
 */
package com.bridenix.bee.data.webxml.param;

import com.bridenix.bee.data.publish.CPublishParam;
import com.bridenix.bee.data.webxml.SubmitParam;

public abstract class CPublishSubmitParam extends CPublishParam implements SubmitParam {

}
