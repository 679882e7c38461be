package com.quabetix.deyi.component;

public interface AutoPlayCallback {
     void onTick();
     void onStop();
}
