/*
 * Pairs an ad type with a unit id. The class keeps equals and hashCode from Object, so Module's
 * maps key on the instance, not on its fields.
 */
package com.quavoto.plugins.item;

import com.quavoto.plugins.module.SType;

/**
 * One ad unit: its type and the unit id that the ad channel is asked for.
 */
public class ControlItem {
    public SType mType;
    public String mUnitParam;

    public ControlItem(SType type, String unitParam) {
        mType = type;
        mUnitParam = unitParam;
    }
}
