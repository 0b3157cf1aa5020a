// Stand-in for the vivasg SDK's see-through ad activity (com.quatatix.vivask): the ad activity
// under a translucent theme (set in the manifest).
package com.quatatix.vivask.base.common;

public class TransparentAdActivity extends AdActivity {
}
