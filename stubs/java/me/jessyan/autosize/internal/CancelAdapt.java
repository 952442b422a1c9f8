// Stand-in for AndroidAutoSize (me.jessyan.autosize): marks an Activity that opts out of screen adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
