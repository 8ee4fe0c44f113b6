package com.co.melrevio.view.activities

/**
 * Top-level and mutable, so any code in the module can reassign this shared base address.
 */
var BASE_URL:String="https://rtmp.videohost.example"
