/*
 * Empty activity subclass with no layout or behavior defined.
 */
package com.co.melrevio.view.activities

import androidx.appcompat.app.AppCompatActivity

class NodeMediaActivity : AppCompatActivity()
