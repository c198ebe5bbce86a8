// Stand-in for what the Kotlin Android Extensions plugin (Gradle only) would synthesize
// for res/layout/activity_cha_room.xml: one extension property per view id ChaRoomActivity uses.
package kotlinx.android.synthetic.main.activity_cha_room

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.norvarel.jinzhu.R

val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.back: View get() = findViewById<View>(R.id.back)!!
val Activity.send: View get() = findViewById<View>(R.id.send)!!
val Activity.sendText: EditText get() = findViewById<EditText>(R.id.sendText)!!
