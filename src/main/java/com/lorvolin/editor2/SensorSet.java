/*
 * SensorSet keeps one Driver for each vehicle plus a template Driver whose path is built through
 * setProbe and setPath. addVehicle copies the template into a new Driver, so set the path before
 * adding vehicles. advance, render, initializeAll and disableAll pass the call to every Driver in
 * list order.
 */
package com.lorvolin.editor2;

import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.k;
import com.badlogic.gdx.math.ae;
import com.badlogic.gdx.utils.b_2;
import com.lorvolin.steering.Driver;
import com.lorvolin.steering.Vehicle;
import com.lorvolin.physics.SceneAssets;

import java.util.Iterator;

public class SensorSet {
	
	SceneAssets assets;
	
	b_2<Driver> sensors;
	
	Driver proximitySensor; 
	
	public SensorSet(SceneAssets assets) {
		this.assets = assets;
		sensors = new b_2<Driver>();
		
		// Template only: it is never updated or rendered itself.
		proximitySensor = new Driver(assets, 1.0f);
	}
	
	public void advance(float fGameTime) {
		
		Iterator<Driver> drivers = sensors.k();
		while(drivers.hasNext())
		{
			Driver s = drivers.next();
			s.update(fGameTime);
		}
	}
	
	public void render(f_2 bat, c_2 cam, k lights) {
		Iterator<Driver> drivers = sensors.k();
		while(drivers.hasNext())
		{
			drivers.next().render(bat, cam, lights);
		}
	}

	public void initializeAll() {
		Iterator<Driver> drivers = sensors.k();
		while(drivers.hasNext())
		{
			drivers.next().initialize();
		}
	}
	 
	public void disableAll() {
		Iterator<Driver> drivers = sensors.k();
		while(drivers.hasNext())
		{
			drivers.next().disable();
		}
	}

	public void resetPath() {
		proximitySensor.resetPath();
	}

	
	public void clear() {
		sensors.f();
	}

	public void setProbe(ae position, float range) {
		proximitySensor.addNode(position, range);
	}





	public void setPath(b_2<TrackObject> newPoints, int position, int range) {
		proximitySensor.setFromTrack(newPoints, position, range);
	}

	
	public void addVehicle(Vehicle v) {
		Driver sensor = new Driver(assets, 1.0f);
		sensor.setVehicle(v);
		// Copies the template before resetState, so the reset acts on the copied state.
		sensor.copyFrom(proximitySensor);
		sensor.resetState();
		sensors.a(sensor);
	}

	public void removeVehicle(Vehicle v) {
		int remove = -1;
		Driver s;
		
		// The loop keeps the last match, so if a vehicle was added twice only its later Driver is
		// removed, one per call.
		for(int i=0; i<sensors.size; i++) {
			s = sensors.a(i);
			if(s.getVehicle().equals(v)) {
				remove = i;
			}
		}
		
		if(remove > -1) {
			sensors.b(remove);
		}
	}

}
