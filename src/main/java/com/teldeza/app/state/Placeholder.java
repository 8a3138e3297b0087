package com.teldeza.app.state;

public class Placeholder {

}
